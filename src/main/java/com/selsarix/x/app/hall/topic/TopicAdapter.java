/*
 * Adapter over the raw item JSON strings of a topic; TopicRowView calls getView directly to build
 * its children instead of going through a list widget. Nothing is cached: each getItem, parseItem
 * or getView call parses the JSON again, and getView builds a new FocusLayout from the item's view
 * field.
 */
package com.selsarix.x.app.hall.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsarix.x.app.hall.parser.ParserData;
import com.selsarix.x.app.hall.parser.ViewParser;
import com.selsarix.x.uipackage.FocusLayout;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    private Context context;
    private List<String> jsonItems;

    public TopicAdapter(Context context, List<String> jsonItems) {
        this.context = context;
        this.jsonItems = jsonItems;
    }

    @Override
    public int getCount() {
        return jsonItems.size();
    }

    @Override
    public Object getItem(int position) {
        return parseItem(position);
    }

    public ParserData.Root_Node parseItem(int position) {
        return ParserData.Layout_Node.parseJObject(jsonItems.get(position), ParserData.Root_Node.class);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, matching the view ids TopicRowView assigns.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView and parent are ignored, so no view is reused.
        return inflateView(parseItem(position).view);
    }

    public FocusLayout inflateView(String item_json) {
        ViewParser parser = new ViewParser(context);
        FocusLayout baseView = parser.buildView(item_json);
        return baseView;
    }



}
