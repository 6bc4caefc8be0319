/*
 * Binds a RecyclerView row and forwards clicks on the whole row to an
 * AdapterView.OnItemClickListener, with chainable helpers that set text, text colour and images by
 * view id. The constructor makes the holder the row's click listener and gives a row without a
 * background the theme's selectable background. onClick uses the adapter position and falls back
 * to the value from setPosition when the holder has none. The EditText setText helper keeps each
 * field's current watcher in a view tag so a recycled row can drop the watcher of its earlier
 * binding.
 */
package com.zenlabex.mall.adapter;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Fallback position for onClick; -1 means unset, so without an adapter position no click is
     * reported.
     */
    private int mPosition = -1;
    /**
     * May be null, in which case onClick does nothing.
     */
    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(this);
        if (itemView.getBackground() == null) {
            // Apply the theme's selectable background while keeping the original padding
            TypedValue value = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            // Setting a background resource can replace the view's padding with the drawable's, so
            // the padding is read first and restored afterwards.
            int paddingTop = itemView.getPaddingTop();
            int paddingBottom = itemView.getPaddingBottom();
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = itemView.getPaddingRight();
            // If the attribute does not resolve, the row keeps no background, but its padding is
            // still reapplied.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                itemView.setBackgroundResource(value.resourceId);
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Shows text in one of this row's fields, with watcher as the field's only watcher set here.
     * The watcher of the row's earlier binding is removed first, so neither this setText nor later
     * typing reaches the item that the recycled row showed before. The watcher is kept in the
     * field's tag under the field's own id.
     */
    public void setText(EditText field, CharSequence text, TextWatcher watcher) {
        Object old = field.getTag(field.getId());
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        // The text is set before the new watcher is added so the binding itself is not reported as
        // an edit.
        field.setText(text);
        field.addTextChangedListener(watcher);
        field.setTag(field.getId(), watcher);
    }

    /**
     * Only read by onClick when getAdapterPosition gives a negative value.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void onClick(final View v) {
        if (mListener != null) {
            // For example, adapter position 3 reports 3; -1 with setPosition(5) reports 5; -1 with
            // nothing set reports nothing.
            final int position = getAdapterPosition();
            if (position >= 0) {
                // No AdapterView exists here, so the parent argument is passed as null.
                mListener.onItemClick(null, v, position, getItemId());
            } else if (this.mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    public <T extends View> T findViewById(int viewId) {
        // Id 0 returns the row itself; the cast is unchecked, so a wrong T fails with a
        // ClassCastException at the caller.
        return viewId == 0 ? (T) this.itemView : this.itemView.findViewById(viewId);
    }

    public SmartViewHolder text(int viewId, CharSequence text) {
        View view = findViewById(viewId);
        // A view that is not a TextView is skipped silently; each helper returns this so calls can
        // be chained.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int viewId, @StringRes int resId) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
        return this;
    }

    public SmartViewHolder textColorId(final int viewId, int resId) {
        View view = findViewById(viewId);
        // resId is a colour resource, resolved against the row's own context.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), resId));
        }
        return this;

    }

    public SmartViewHolder image(int viewId, int resId) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }
}
