/*
 * Stores a greeting as a Realm record that links its bill (OrderBill), its user and its show
 * (OrderSession). It also holds a nested Template, which in turn holds a TemplateMessageData with
 * the card's to, from and message texts. The movie is kept as a serialized string, not a linked
 * object. Every field is read-only here.
 */
package in.cyvozo.android.model;

import io.realm.RealmObject;

/** A greeting (cheers) sent with a booking: its template, bill in paise and show. */
public class GreetingsData extends RealmObject {
    /**
     * confirmed is a boxed Boolean and may be null; unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    private Boolean confirmed;
    private OrderBill bill;
    private String serializedMovie;
    private User user;
    private OrderSession session;
    private String code;
    private Template template;

    public Boolean getConfirmed() {
        return confirmed;
    }

    public OrderBill getBill() {
        return bill;
    }

    public String getSerializedMovie() {
        return serializedMovie;
    }

    public User getUser() {
        return user;
    }

    public OrderSession getSession() {
        return session;
    }

    public String getCode() {
        return code;
    }

    public Template getTemplate() {
        return template;
    }

    /** The greeting's card: thumbnail, category, name and message. */
    public static class Template extends RealmObject {
        private String thumbnail;
        private String category;
        private String name;
        private TemplateMessageData templateMessageData;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public TemplateMessageData getTemplateMessageData() {
            return templateMessageData;
        }
    }

    /**
     * Also a RealmObject, stored as a record linked from its Template; all three texts are
     * read-only.
     */
    public static class TemplateMessageData extends RealmObject {
        private String to;
        private String message;
        private String from;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getMessage() {
            return message;
        }
    }

}
