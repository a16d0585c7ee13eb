/*
 * OkHttp callback that parses a JSON array of songs into Home's list. Then, on the UI thread, it
 * builds the adapter, the layout manager and the click listener, and hides the progress bar.
 * Parsing runs on OkHttp's background thread; all view work goes through runOnUiThread. A failed
 * request only prints its stack trace, so the progress bar stays visible.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import com.telvaza.christmascarolsongs.Home;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongsCallback implements Callback {

    public final Home home;

    public SongsCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) throws IOException {

        // Logs the body object's toString rather than its content; the body can be read once, and
        // string() below consumes it.
        Log.e("onResponseSucc: ", response.body().toString());

        try {

            // A malformed element or missing key ends the loop early; songs added before it are
            // kept, and the UI is still set up.
            JSONArray jsonArray = new JSONArray(response.body().string());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String title = jsonObject.getString("title");
                String lyric = jsonObject.getString("lyrics");
                String url = jsonObject.getString("url");
                home.songs.add(new Song(title,lyric,url));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        home.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                home.songAdapter = new SongAdapter(home,home.songs);
                home.recyclerView.setHasFixedSize(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(home,LinearLayoutManager.VERTICAL,false);
                home.recyclerView.setLayoutManager(layoutManager);
                home.recyclerView.setAdapter(home.songAdapter);
                // The listener is set in the same UI-thread task as setAdapter, so it is in place
                // before any tap on a row is handled.
                home.songAdapter.listener = new ItemClickListener(home);
                home.progressBar.setVisibility(View.GONE);
            }
        });

    }
}
