# Stand-in for the H5 game server (not to be had here)
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

H = "http://localhost:8099/"
GAMES = [dict(ID=i, name=n, url=H + "p/%d" % i, icon=H + "i/%d" % i, banner=H + "b/%d" % i)
         for i, n in enumerate("消消乐 跑酷王 足球杯 篮球王 台球 连连看 斗地主 象棋 五子棋 围棋 赛车 飞机大战".split(), 1)]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        query = parse_qs(urlparse(self.path).query)
        page = int(query.get("page", [0])[0])
        games = [game for game in GAMES if query.get("keyword", [""])[0] in game["name"]]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(dict(data=games[page * 5 - 5:page * 5], databanner=GAMES[:3], datahot=GAMES[3:8],
                                         currentPage=page, totalPage=(len(games) + 4) // 5, nextPage=page + 1)).encode())


HTTPServer(("localhost", 8099), Handler).serve_forever()
