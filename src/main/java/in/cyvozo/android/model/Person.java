/*
 * Read-only holder of a cast or crew member's name, role, poster link and second link, with no
 * setters or logic.
 */
package in.cyvozo.android.model;

/** A member of a movie's cast or crew. */
public class Person {
    private String name;
    private String role;
    private String poster_url;
    private String moviebuff_url;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public String getMoviebuff_url() {
        return moviebuff_url;
    }
}
