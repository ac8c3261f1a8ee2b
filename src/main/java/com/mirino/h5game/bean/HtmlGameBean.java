/*
 * Gson fills these fields by name from a games response: the paged list, the banner and hot lists,
 * and the page numbers. Only getters exist, so every value comes from deserialization.
 */
package com.mirino.h5game.bean;

import java.util.List;

public class HtmlGameBean {
    private List<HtmlGameItem> data, databanner, datahot;
    private int currentPage, totalPage, nextPage;

    public List<HtmlGameItem> getData() {
        return data;
    }

    public List<HtmlGameItem> getDatabanner() {
        return databanner;
    }

    public List<HtmlGameItem> getDatahot() {
        return datahot;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getNextPage() {
        return nextPage;
    }
}
