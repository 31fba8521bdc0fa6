package com.drabetro.cloud.entities;

import java.util.List;

/** One page of live items. */
public class LiveListEntity {
    private List<NewItem> lists;
    private boolean nextpage;

    public List<NewItem> getLists() {
        return lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
