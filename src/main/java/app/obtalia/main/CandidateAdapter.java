/*
 * Sizes the list from the candidate list given at construction and inflates a candidate_item view
 * for each position. Only the count is kept, not the list, so later changes to that list do not
 * change what getItemCount reports.
 */
package app.obtalia.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.drawable.LayoutIds;
import app.resource.drawable.ResourceIds;
import app.obtalia.selection.CandidateItem;
import app.log.Logger;

import java.util.List;

/**
 * A RecyclerView Adapter that creates one candidate item view per given candidate.
 */

public class CandidateAdapter extends RecyclerView.Adapter<CandidateAdapter.CandidateViewHolder> {
    /**
     * A snapshot of items.size() taken in the constructor.
     */
    public int itemCount;
    public Context context;

    public class CandidateViewHolder extends RecyclerView.ViewHolder {

        public CandidateViewHolder(View itemView) {
            super(itemView);
            ImageView iv = (ImageView) itemView.findViewById(ResourceIds.candidate_image);
        }
    }

    /**
     * A null list throws NullPointerException here.
     */
    public CandidateAdapter( List<CandidateItem> items ) {
        super();
        this.itemCount = items.size();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(CandidateViewHolder holder, int position) {
        // Binding only logs the position, so each item keeps its inflated layout as is.
        Logger.debug("[CandidateAdapter]", "onBindViewHolder : " + position);
    }

    @Override
    public CandidateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.debug("[CandidateAdapter]", "onCreateViewHolder");
        // Overwritten with the parent's context on every view creation.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.candidate_item, parent, false);
        CandidateViewHolder viewHolder = new CandidateViewHolder(view);
        return viewHolder;
    }
}
