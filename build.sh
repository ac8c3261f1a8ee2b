#!/bin/bash
# Builds R with aapt, then tests against the game server stand-in.
set -e
T=target
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$T/aar
for a in com.afollestad.material-dialogs:core:0.9.6.0 me.zhanghai.android.materialprogressbar:library:1.4.2 \
    com.facebook.fresco:{fresco,drawee,fbcore,imagepipeline,imagepipeline-base}:1.13.0 com.facebook.soloader:soloader:0.6.0; do
  mvn -q dependency:copy -Dartifact=$a:aar -DoutputDirectory=$T/aar
done
S=; P=
for f in $T/aar/*.aar; do
  d=${f%.aar}; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d $T/classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  [ ! -s $d/R.txt ] || P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p $T/gen $T/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/res.ap_
javac -d $T/classes $(find $T/gen -name '*.java')
echo "android_resource_apk=$PWD/$T/res.ap_" > $T/classes/com/android/tools/test_config.properties
python3 stubs/server/server.py & trap "kill $!" EXIT
mvn -B test "$@"
