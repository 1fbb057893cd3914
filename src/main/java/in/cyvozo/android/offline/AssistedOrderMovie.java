package in.cyvozo.android.offline;

/** The movie of an assisted order, as kept serialized in the order. */
public class AssistedOrderMovie {
    private String name;
    private String poster;
    private String languageText;

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public String getLanguageText() {
        return languageText;
    }
}
