package in.cyvozo.android.language;

/** One language of the app's copy: its name and its position in each copy list. */
public class Language {
    private final String name;
    private final int index;

    public Language(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
