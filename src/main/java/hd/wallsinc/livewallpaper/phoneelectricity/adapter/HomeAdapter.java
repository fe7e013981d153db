/*
 * Shows a list of HDWallsInc items as icons in a RecyclerView, one item_moreapp row per entry.
 * Tapping a row passes that item's details and the stored context to UtilsApp.goToAppinStore.
 */
package hd.wallsinc.livewallpaper.phoneelectricity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import hd.wallsinc.livewallpaper.phoneelectricity.R;
import hd.wallsinc.livewallpaper.phoneelectricity.UtilsApp;
import hd.wallsinc.livewallpaper.phoneelectricity.model.HDWallsInc;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private List<HDWallsInc> listBox;
    private Context mContext;

    /**
     * The list is kept by reference, so later changes by the caller show up only after the adapter
     * is notified.
     */
    public HomeAdapter(List<HDWallsInc> listBox, Context mContext) {
        this.listBox = listBox;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moreapp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final HDWallsInc item = listBox.get(position);

        // getImage is treated as a drawable resource id and set as the background, not the image
        // source.
        holder.imageIcon.setBackgroundResource(item.getImage());

        // A new listener is set on every bind, so a recycled row always opens its current item.
        holder.llApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.goToAppinStore(mContext, item.getDetails());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBox.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageIcon;

        private LinearLayout llApp;

        ViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every bind.
            imageIcon = itemView.findViewById(R.id.imageIcon);
            llApp = itemView.findViewById(R.id.llApp);
        }
    }
}
