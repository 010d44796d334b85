/*
 * Binds each AppItem to a list_child_item row, showing its icon, app name, title, content and post
 * time, with the adapter's load-more module switched on.
 */
package app.ui.adapter;

import android.text.format.DateFormat;

import app.model.AppItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stone.notificationfilter.R;

import java.util.ArrayList;

public class NotificationAdapter extends BaseQuickAdapter<AppItem, BaseViewHolder> implements LoadMoreModule {

    public NotificationAdapter(ArrayList<AppItem>dataList) {
        super(R.layout.list_child_item, dataList);
        getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppItem item) {
        // time is read as epoch milliseconds and shown in the device's default time zone as
        // year-month-day hours:minutes.
        holder.setImageDrawable(R.id.icon, item.icon)
                .setText(R.id.app_name, item.appName)
                .setText(R.id.title, item.title)
                .setText(R.id.content, item.content)
                .setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm", item.time));
    }

}
