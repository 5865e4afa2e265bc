package com.lanvilio.base.view.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the RecyclerView adapters whose lists pin their section headers.
 */
public abstract class PinnedHeaderRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
