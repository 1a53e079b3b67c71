// Stand-in for the com.zhy.adapter list adapter library, which no registry serves: the view holder of one list item.
package com.zhy.adapter.abslistview;

import android.view.View;
import android.widget.TextView;

/**
 * Offers only setText, unlike the library's ViewHolder, which has many setters.
 */
public class ViewHolder {
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }
}
