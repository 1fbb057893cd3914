package com.google.firebase.appindexing;

/** Stand-in for Firebase App Indexing's indexable entry (see FirebaseAppIndex). */
public class Indexable {
    final String name;
    final String url;

    Indexable(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Ignores its argument, as setDescription does; built entries keep only name and URL.
         */
        public Builder setImage(String image) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Indexable build() {
            return new Indexable(name, url);
        }
    }
}
