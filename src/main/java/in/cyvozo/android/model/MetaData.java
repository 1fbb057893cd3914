package in.cyvozo.android.model;

/** One choice of a form list: title, optional subtitle, the id it stands for, and if picked. */
public class MetaData {
    private final String title;
    private final String subTitle;
    private final String objectId;
    private Boolean selected;

    public MetaData(String title, String subTitle, String objectId, Boolean selected) {
        this.title = title;
        this.subTitle = subTitle;
        this.objectId = objectId;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getObjectId() {
        return objectId;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
