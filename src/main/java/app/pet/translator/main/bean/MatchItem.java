package app.pet.translator.main.bean;

/**
 * One entry of dog/match_list.json: the sound under dog/match/ played when keyWords occur in the
 * recognized text.
 */
public class MatchItem {
    /**
     * A file name relative to dog/match/.
     */
    public String fileName;
    /**
     * Text looked for in the recognized speech.
     */
    public String keyWords;
}
