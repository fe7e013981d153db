/*
 * Shows a list of DetailModel thumbnails in a RecyclerView and turns touches on that grid into
 * ClickListener calls that carry the item's adapter position. The adapter only binds images and
 * has no click handling of its own. RecyclerTouchListener supplies the clicks from outside by
 * watching the grid's touch events and finding the child view under the touch point. The list is
 * kept by reference, so the grid shows later changes to it only after the adapter is notified.
 */
package hd.wallsinc.livewallpaper.phoneelectricity.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hd.wallsinc.livewallpaper.phoneelectricity.R;
import hd.wallsinc.livewallpaper.phoneelectricity.model.DetailModel;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {

    private Context mContext;
    private List<DetailModel> listDetail;

    public DetailAdapter(Context mContext, List<DetailModel> listDetail) {
        this.mContext = mContext;
        this.listDetail = listDetail;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getImage is used as a drawable resource id.
        holder.imageDetail.setImageResource(listDetail.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so the list must not be null.
        return listDetail.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageDetail;

        ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once for each holder, so binding only swaps the image.
            imageDetail = itemView.findViewById(R.id.imageDetail);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on the grid's items into ClickListener calls with the item's
     * position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true marks a finished tap. onInterceptTouchEvent reports a click
                    // only for the event on which this returned true, so a down or a move alone
                    // reports nothing.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses come from the detector's own callback and use the child under
                    // the press point. A press over empty space reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) for a child that is
                        // being removed or is not yet bound.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, the detector receives only events that land on an item
            // while a listener is set.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the grid keeps scrolling and the item
            // views still get their touches.
            return false;
        }

        /**
         * This is not called, because onInterceptTouchEvent never returns true.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
