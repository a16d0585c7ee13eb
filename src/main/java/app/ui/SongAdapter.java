/*
 * RecyclerView adapter that shows one title row per Song and opens the Player activity when a row
 * is tapped. The list reference is stored as given, so later changes to it appear after a notify
 * or rebind. A click needs listener to be set to an ItemClickListener, because that listener's
 * Home is the context used to start Player.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvaza.christmascarolsongs.Player;
import com.telvaza.christmascarolsongs.R;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Song> songs;
    public OnItemClickListener listener;

    public SongAdapter(Context context, ArrayList<Song> songs) {
        this.songs = songs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_list,parent,false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only SongViewHolder is created here, so other holder types are skipped.
        if (holder instanceof SongViewHolder){
            Song song = songs.get(position);
            SongViewHolder vh = (SongViewHolder) holder;
            vh.titleView.setText(song.title);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        
        public SongViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_txt_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the adapter rather than its place at bind time.
                    Song song = songs.get(getAdapterPosition());
                    // The cast requires an ItemClickListener; its home is both the intent context
                    // and the activity that starts Player.
                    ItemClickListener itemClickListener = (ItemClickListener) listener;
                    Intent intent = new Intent(itemClickListener.home, Player.class);
                    // Player receives the song's fields under the keys TITLE, LYRICS and URL.
                    intent.putExtra("TITLE", song.title);
                    intent.putExtra("LYRICS", song.lyrics);
                    intent.putExtra("URL", song.url);
                    itemClickListener.home.startActivity(intent);
                }
            });
        }
    }

    public interface OnItemClickListener {
    }
}
