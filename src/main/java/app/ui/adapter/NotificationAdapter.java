package app.ui.adapter;

import app.model.AppItem;

import c.c.a.c.a.a_2;
import c.c.a.c.a.e.d_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stone.notificationfilter.R;

import java.util.ArrayList;

public class NotificationAdapter extends a_2<AppItem, BaseViewHolder> implements d_2 {

    /**
     * Each row inflates list_child_item, and dataList is handed to the superclass as the item
     * list.
     */
    public NotificationAdapter(ArrayList<AppItem>dataList) {
        super(R.layout.list_child_item, dataList);
        b().a = true;
    }

}
