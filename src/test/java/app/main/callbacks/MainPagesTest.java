/*
 * Tests of the three content tabs of MainActivity: human to dog (DogVoiceFragment), dog to human
 * (PetToHumanFragment) and the dog sounds list (PetVoiceFragment). Each test opens its tab in a
 * new MainActivity, drives the page's button with raw touch events and moves the paused main
 * looper forward by exact milliseconds, so length checks and delayed playback run when the clock
 * passes them. The microphone level comes from the Microphone shadow and recognised speech from
 * SpeechRecognizer.setHeardText. Played sounds are compared as DataSources built from the same
 * asset.
 */
package app.main.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ads.core.AdManager;
import ads.core.NativeAdViewHolder;
import ads.core.ttad.TtAdNetwork;
import app.assets.util.AssetUtils;
import app.pet.translator.storage.StorageUtils;

import com.iflytek.cloud.SpeechRecognizer;
import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;
import com.sellapk.dogsound.main.widget.VoiceButton;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** Human to dog, dog to human and the dog sounds list, reached through MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
// Instrumented so the pages' System.currentTimeMillis follows the test's clock.
@Config(shadows = MainPagesTest.Microphone.class, instrumentedPackages = "app.main.callbacks")
public class MainPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's microphone level. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so setUp returns it to 0, a silent microphone, before each test; tests set 5000
         * when sound should be heard.
         */
        static int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    @Before
    public void setUp() {
        Microphone.amplitude = 0;
        // Asset sounds are told apart by their place in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every media file reports 500 ms, so a sound ends within the idles below; one test
        // overrides this with 10000 to keep a sound playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Granted up front so the pages can record without asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Null is the state where the recognizer reports an error, as
        // recognizerErrorFallsBackToRecorder relies on; resetting it keeps one test's text out of
        // the next.
        SpeechRecognizer.setHeardText(null);
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs every task due by then; 0 runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the tab; an unlocked page takes its first press (which only checks the lock). */
    private <T extends Fragment> T openUnlocked(int tab, String position) {
        // The flag under the page's reward position marks it unlocked and must be stored before
        // the page opens.
        app.getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE).edit().putBoolean(position, true).commit();
        T page = open(tab);
        // This press is spent on the lock check, so later holds reach the translation path.
        press(page);
        return page;
    }

    private <T extends Fragment> T open(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigation.setSelectedItemId(tab);
        idle(0);
        // Taken from the page container, so it is the page now showing; the cast to T is
        // unchecked.
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    private static boolean press(Fragment page) {
        // Returns whether the button took the touch; a locked page returns false.
        boolean taken = touch(page, MotionEvent.ACTION_DOWN);
        idle(0);
        return taken;
    }

    /** Sends one touch event to the page's button, with no idling after it. */
    private static boolean touch(Fragment page, int action) {
        // The current uptime serves as both down time and event time.
        long t = SystemClock.uptimeMillis();
        return page.requireView().findViewById(R.id.btn_area).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    private static void leave(Fragment page) {
        ((MainActivity) page.requireActivity()).navigation.setSelectedItemId(R.id.nav_settings);
    }

    /** Holds the page's button for holdMs, then releases it. */
    private static void hold(Fragment page, long holdMs) {
        ViewGroup button = page.requireView().findViewById(R.id.btn_area);
        long t = SystemClock.uptimeMillis();
        // Fails the test if the button refuses the press, for example on a locked page.
        assertTrue(press(page));
        // The clock moves holdMs before the release, so the page measures a press of that length.
        idle(holdMs);
        // The release's event time is t + holdMs, matching the clock moved by idle(holdMs).
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private DataSource asset(String path) throws Exception {
        AssetFileDescriptor fd = app.getAssets().openFd(path);
        // With the transform from setUp an asset source is named by its offset in the package, so
        // two DataSources built from the same asset compare equal.
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    private static DataSource playing(MediaPlayer player) {
        // The data source the player was last given.
        return shadowOf(player).getDataSource();
    }

    // ---- human to dog (DogVoiceFragment) ----

    @Test
    public void spokenKeywordPlaysMatchedDogSound() throws Exception {
        SpeechRecognizer.setHeardText("你好小狗");
        DogVoiceFragment page = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        // 1200 ms is long enough to be accepted; the further 1100 ms lets the delayed playback
        // start.
        hold(page, 1200);
        idle(1100);
        // The recognised words are shown followed by one space.
        assertEquals("你好小狗 ", text(page, R.id.words));
        assertEquals(asset("dog/match/hello.mp3"), playing(page.player));
        // After another 1000 ms the 500 ms sound has ended, the player is released and the hint
        // returns to its idle text.
        idle(1000);
        assertNull(page.player);
        assertEquals("按住说话，松开后翻译", text(page, R.id.hint));
    }

    @Test
    public void shortPressAndSilenceAreRejected() {
        SpeechRecognizer.setHeardText("");
        DogVoiceFragment page = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        // 300 ms is rejected as too short; the 1200 ms hold that follows is long enough but hears
        // empty text, so it gets the not-heard hint and nothing plays.
        hold(page, 300);
        assertEquals("声音太短了，请按住说话", text(page, R.id.hint));
        hold(page, 1200);
        assertEquals("没听清，请按住再说一遍", text(page, R.id.hint));
        idle(2000);
        assertNull(page.player);
    }

    @Test
    public void unmatchedSpeechPlaysRandomSample() throws Exception {
        SpeechRecognizer.setHeardText("汪汪汪");
        DogVoiceFragment page = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        hold(page, 1200);
        idle(1100);
        // Unmatched words get a random sample: the pattern allows dog_voice0 to dog_voice99, for
        // example dog_voice7.mp3 or dog_voice42.mp3.
        assertTrue(page.matchedAudio.matches("dog/sample/dog_voice([0-9]|[1-9][0-9])\\.mp3"));
        assertEquals(asset(page.matchedAudio), playing(page.player));
    }

    @Test
    public void recognizerErrorFallsBackToRecorder() throws Exception {
        DogVoiceFragment page = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        // No heard text is set, so the recognizer errors; amplitude 5000 lets the recorder that
        // takes over hear sound.
        Microphone.amplitude = 5000;
        hold(page, 1200);
        // The recorder stopped on release; the heard sound gets a sample.
        assertEquals(1, page.mode);
        assertNull(page.recorder);
        // The recording is kept under the app's storage root in translate/h2p/src_audio.
        assertTrue(page.audioPath.startsWith(StorageUtils.getRootDir(app) + "/translate/h2p/src_audio/"));
        assertTrue(new File(page.audioPath).exists());
        idle(1100);
        assertEquals(asset(page.matchedAudio), playing(page.player));
    }

    @Test
    public void newTranslationReleasesTheSoundStillPlaying() {
        // A 10 s duration keeps the first sound playing when the second translation starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        SpeechRecognizer.setHeardText("你好小狗");
        DogVoiceFragment page = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        hold(page, 1200);
        idle(1100);
        MediaPlayer first = page.player;
        hold(page, 1200);
        idle(1100);
        // END means the first player was released rather than left running.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /** A parent taking the gesture sends a cancel; a recognizer error may come after a tap. */
    @Test
    public void cancelledPressesAndLateRecognizerErrorLeaveNothingCapturing() {
        SpeechRecognizer.setHeardText("你好小狗");
        DogVoiceFragment dog = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        assertTrue(press(dog));
        // A cancel must stop listening and drop the queued handler message 1, just as a release
        // would.
        touch(dog, MotionEvent.ACTION_CANCEL);
        assertFalse(dog.recognizer.isListening());
        assertFalse(dog.handler.hasMessages(1));
        // With null heard text, a quick down and up ends in a late recognizer error, which must
        // not start the recorder.
        SpeechRecognizer.setHeardText(null);
        touch(dog, MotionEvent.ACTION_DOWN);
        touch(dog, MotionEvent.ACTION_UP);
        idle(0);
        assertNull(dog.recorder);

        PetToHumanFragment pet = openUnlocked(R.id.nav_dog_to_human, "ad_reward_pet_to_human");
        assertTrue(press(pet));
        // On the dog-to-human page a cancel must also leave no recorder.
        touch(pet, MotionEvent.ACTION_CANCEL);
        assertNull(pet.recorder);
    }

    @Test
    public void leavingPagesEndsTheirCaptureAndMessages() {
        SpeechRecognizer.setHeardText("你好小狗");
        DogVoiceFragment dog = openUnlocked(R.id.nav_human_to_dog, "ad_reward_human_to_pet");
        hold(dog, 1200);
        // Switching tabs removes the page while its playback is still queued.
        leave(dog);
        // The queued playback does not run once the page is gone.
        idle(1100);
        assertNull(dog.player);

        PetToHumanFragment pet = openUnlocked(R.id.nav_dog_to_human, "ad_reward_pet_to_human");
        assertTrue(press(pet));
        // Leaving mid-press must stop the recorder and remove the queued message.
        leave(pet);
        idle(0);
        assertNull(pet.recorder);
        assertFalse(pet.handler.hasMessages(1));
    }

    @Test
    public void lockedFirstPressOpensUnlockDialog() {
        assertUnlockDialog(open(R.id.nav_human_to_dog));
        assertUnlockDialog(open(R.id.nav_dog_to_human));
    }

    private static void assertUnlockDialog(Fragment page) {
        // On a locked page the first press is refused, the hint stays at its idle text and exactly
        // one DialogFragment is added.
        assertFalse(press(page));
        assertEquals("按住说话，松开后翻译", text(page, R.id.hint));
        List<Fragment> shown = page.getChildFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof DialogFragment);
    }

    // ---- dog to human (PetToHumanFragment) ----

    @Test
    public void recordedBarkShowsTranslation() {
        PetToHumanFragment page = openUnlocked(R.id.nav_dog_to_human, "ad_reward_pet_to_human");
        String button = text(page, R.id.btn_text);
        Microphone.amplitude = 5000;
        // Amplitude 5000 over a 1200 ms hold counts as a bark worth translating.
        hold(page, 1200);
        // The layout's button text is the one that the page sets again on release.
        assertEquals(button, text(page, R.id.btn_text));
        assertEquals("正在翻译...", text(page, R.id.hint));
        // After 1100 ms the result is shown: one entry of R.array.translation, and the hint back
        // at its idle text.
        idle(1100);
        List<String> entries = Arrays.asList(app.getResources().getStringArray(R.array.translation));
        assertTrue(entries.contains(text(page, R.id.translation)));
        assertEquals("按住说话，松开后翻译", text(page, R.id.hint));
    }

    @Test
    public void shortOrSilentRecordingIsRejected() {
        PetToHumanFragment page = openUnlocked(R.id.nav_dog_to_human, "ad_reward_pet_to_human");
        // With amplitude 0 the recording counts as silent; with sound, a 300 ms hold is still too
        // short.
        hold(page, 1200);
        assertEquals("没听清，请按住再说一遍", text(page, R.id.hint));
        Microphone.amplitude = 5000;
        hold(page, 300);
        assertEquals("声音太短了，请按住说话", text(page, R.id.hint));
        idle(2000);
        // Neither rejected recording ever fills the translation text.
        assertEquals("", text(page, R.id.translation));
    }

    // ---- dog sounds list (PetVoiceFragment) ----

    private List<RecyclerView.ViewHolder> rows(PetVoiceFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.list);
        // The list is measured and laid out at 1080 by 5000 px by hand, so rows are bound and
        // their holders can be found by adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i));
        }
        return rows;
    }

    @Test
    public void voiceRowsFollowVoiceListAndPlayTheirSound() throws Exception {
        // The ad SDK is not started (as on a fresh start), so the native ad load fails and only
        // voice rows show.
        TtAdNetwork.initialized = false;
        PetVoiceFragment page = open(R.id.nav_dog_sounds);
        // Rows are compared in order with the titles in the asset's voice_list.
        JSONArray voices = new JSONObject(AssetUtils.readAssetText(app, "dog/voice_list.json")).getJSONArray("voice_list");
        List<RecyclerView.ViewHolder> rows = rows(page);
        assertEquals(voices.length(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(voices.getJSONObject(i).getString("title"), ((VoiceAdapter.VoiceViewHolder) rows.get(i)).titleView.getText().toString());
        }
        // The second row's button plays the audio_file_name listed for that entry under dog/audio.
        VoiceButton button = ((VoiceAdapter.VoiceViewHolder) rows.get(1)).voiceButton;
        button.performClick();
        assertEquals(asset("dog/audio/" + voices.getJSONObject(1).getString("audio_file_name")), playing(button.player));
    }

    @Test
    public void nativeAdsAreMixedIntoRowsOnEveryVisit() {
        // Ads are initialised so native ad loads succeed and ad rows are mixed in.
        AdManager.createProvider().initAds(app, null);
        idle(0);
        PetVoiceFragment page = open(R.id.nav_dog_sounds);
        assertAdsMixedIn(page);
        // Another tab and back: the list shows its rows and native ads again.
        MainActivity main = (MainActivity) page.requireActivity();
        // Leaving the tab and returning builds a new page, taken again from the container.
        main.navigation.setSelectedItemId(R.id.nav_settings);
        idle(0);
        main.navigation.setSelectedItemId(R.id.nav_dog_sounds);
        idle(0);
        assertAdsMixedIn((PetVoiceFragment) main.getSupportFragmentManager().findFragmentById(R.id.page_container));
    }

    private void assertAdsMixedIn(PetVoiceFragment page) {
        int voices = page.voiceItems.size();
        List<RecyclerView.ViewHolder> rows = rows(page);
        // Row count is voices plus ads, for example 20 voices and 2 ads make 22 rows.
        assertEquals(voices + page.adItems.size(), rows.size());
        assertFalse(page.adItems.isEmpty());
        int ads = 0;
        for (RecyclerView.ViewHolder row : rows) {
            if (row instanceof NativeAdViewHolder) {
                ads++;
                // Each ad row holds exactly one view, its ad, in adContainer.
                assertEquals(1, ((NativeAdViewHolder) row).adContainer.getChildCount());
            }
        }
        assertEquals(page.adItems.size(), ads);
    }
}
