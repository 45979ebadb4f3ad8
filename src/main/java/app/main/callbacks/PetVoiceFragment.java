package app.main.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.style.AdUtils;
import app.assets.util.AssetUtils;
import app.shell.SmartBaseItem;
import app.main.callbacks.VoiceAdapter.ListItem;
import app.main.callbacks.VoiceAdapter.ListItem.AdListItem;
import app.main.callbacks.model.VoiceItem;

import com.sellapk.dogsound.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PetVoiceFragment extends SmartBaseItem {

    public final ArrayList<ListItem.VoiceListItem> voiceItems = new ArrayList<>();
    public final ArrayList<AdListItem> adItems = new ArrayList<>();
    public final VoiceAdapter adapter = new VoiceAdapter();

    public PetVoiceFragment() {
        super(R.layout.fragment_pet_voice);
    }

    // Mixes the ad items into the voice items at random positions
    public final void refreshList() {
        // Each call starts again from the voice items, so ads get new positions on every refresh.
        // The index is 0..size-1, so with 3 voices the first ad goes at 0, 1 or 2, and with none
        // it goes at 0.
        ArrayList<ListItem> items = new ArrayList<>(voiceItems);
        for (ListItem.AdListItem item : adItems) {
            items.add((int) (Math.random() * items.size()), item);
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((RecyclerView) view.findViewById(R.id.list)).setAdapter(adapter);

        adProvider.showBanner("ad_banner_pet_voice", view.findViewById(R.id.ads_container));

        // Load the voice list from the assets
        voiceItems.clear();
        String text = AssetUtils.readAssetText(requireContext(), "dog/voice_list.json");
        if (!text.isEmpty()) {
            // Create a JSONObject from the JSON file text
            try {
                JSONObject obj = new JSONObject(text);
                // Retrieve the voice list array from the JSON object
                JSONArray jsonArray = obj.getJSONArray("voice_list");
                // Iterate over the array and extract the attributes of each object
                for (int i = 0; i < jsonArray.length(); i++) {
                    VoiceItem voiceItem = new VoiceItem();
                    JSONObject currentObject = jsonArray.getJSONObject(i);
                    // Extract the values of the "title", "audio_file_name", and "image_file_name" keys
                    voiceItem.title = currentObject.getString("title");
                    voiceItem.audioFileName = currentObject.getString("audio_file_name");
                    voiceItem.imageFileName = currentObject.getString("image_file_name");
                    // The value is unused, but a missing or non-numeric duration throws and ends
                    // the loop. Entries added before that stay in the list.
                    currentObject.getInt("duration");
                    // Add the item to the list
                    voiceItems.add(new ListItem.VoiceListItem(voiceItem));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when parsing failed, in which case the list holds the entries read so far plus
        // the ads.
        refreshList();

        adProvider.loadBanner(
                "ad_native_pet_voice",
                AdUtils.getScreenWidth(adProvider.activity),
                1,
                new MatchListUpdater(this));
    }
}
