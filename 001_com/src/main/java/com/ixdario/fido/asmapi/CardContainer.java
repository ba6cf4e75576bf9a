/*
 * Keeps a list of arrow-text item views, looked up by name and, for positioned inserts, by index,
 * next to a LinearLayout inflated from the card layout resource. addItem only records items in the
 * list and maps and never attaches them to the layout, so callers attach views separately through
 * addView. The enabled flag is stored but not read here. Being abstract, the class leaves any
 * CompletionCallback2 methods to subclasses.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public abstract class CardContainer implements CompletionCallback2
{

    public List<ArrowTextItemView> items;
    public Context context;
    public LinearLayout container;
    public boolean enabled;
    public Map<String, ArrowTextItemView> itemsByName;
    /**
     * Gets entries only when addItem is given an in-range index, and these are not shifted when
     * later inserts move items.
     */
    public Map<Integer, String> namesByIndex;

    public CardContainer(Context context)
    {
        super();
        this.context = null;
        this.items = new ArrayList<>();
        this.enabled = false;
        this.itemsByName = new HashMap<>();
        this.namesByIndex = new HashMap<>();
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with a null root means no parent is attached, so the container is standalone
        // until a caller adds the view returned by getView to a parent.
        container = (LinearLayout)inflater.inflate(R.layout.cloudsetting_card_layout, null);
        this.context = context;
    }

    /**
     * With no index, or an index past the end, the item is appended; otherwise it is inserted at
     * that position. For example, with 2 items, index 5 appends as item 3, while index 1 inserts
     * at position 1, pushes the old second item to position 2 and records the name under 1.
     */
    public void addItem(ArrowTextItemView item, String itemName, int... indexs)
    {
        if(item == null)
            throw new NullPointerException("item is null");
        // The name map is updated before the list, so a repeated name replaces the earlier map
        // entry while the list keeps both items.
        itemsByName.put(itemName, item);
        if(indexs == null || indexs.length <= 0 || indexs[0] > items.size())
        {
            items.add(item);
            return;
        } else
        {
            items.add(indexs[0], item);
            namesByIndex.put(Integer.valueOf(indexs[0]), itemName);
            return;
        }
    }

    public void addView(View view)
    {
        container.addView(view);
    }

    public ArrowTextItemView getItem(String item)
    {
        return itemsByName.get(item);
    }

    public View getView()
    {
        return container;
    }

    public void removeAllViews()
    {
        container.removeAllViews();
    }

    public void setEnabled(boolean enable)
    {
        enabled = enable;
    }

    public void setOrientation(int orientation)
    {
        container.setOrientation(orientation);
    }
}
