package app.main.callbacks.model;

/**
 * One entry of dog/voice_list.json: a title, its sound under dog/audio/ and its picture under
 * dog/image/.
 */
public class VoiceItem {
    public String title;
    /**
     * A file name relative to dog/audio/, not a full asset path.
     */
    public String audioFileName;
    /**
     * A file name relative to dog/image/.
     */
    public String imageFileName;
}
