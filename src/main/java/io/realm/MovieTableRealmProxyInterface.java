/*
 * Declares paired accessors for a movie record: each field has a realmGet$ method that returns it
 * and a realmSet$ method that takes a replacement value. Every field is a String except timeStamp,
 * which is a long. Values that look numeric, such as the rating, vote count, runtime and sequence,
 * therefore pass through these methods as text.
 */
package io.realm;

/**
 * An implementing class must supply both halves of every pair. The interface fixes only the
 * signatures, so it leaves null handling, validation and storage to the implementation.
 */
public interface MovieTableRealmProxyInterface {
    public String realmGet$CategoryID();
    public void realmSet$CategoryID(String value);
    public String realmGet$CategoryName();
    public void realmSet$CategoryName(String value);
    public String realmGet$MovieID();
    public void realmSet$MovieID(String value);
    public String realmGet$MovieName();
    public void realmSet$MovieName(String value);
    public String realmGet$PlotEN();
    public void realmSet$PlotEN(String value);
    public String realmGet$PlotVI();
    public void realmSet$PlotVI(String value);
    public String realmGet$KnownAs();
    public void realmSet$KnownAs(String value);
    public String realmGet$Episode();
    public void realmSet$Episode(String value);
    public String realmGet$CurrentSeason();
    public void realmSet$CurrentSeason(String value);
    public String realmGet$Country();
    public void realmSet$Country(String value);
    public String realmGet$Director();
    public void realmSet$Director(String value);
    public String realmGet$Creator();
    public void realmSet$Creator(String value);
    /**
     * ImdbRating and ImdbVotes are Strings, so any ordering or arithmetic on them first needs a
     * conversion by the caller; comparing the raw values sorts them as text.
     */
    public String realmGet$ImdbRating();
    public void realmSet$ImdbRating(String value);
    public String realmGet$ImdbVotes();
    public void realmSet$ImdbVotes(String value);
    public String realmGet$Cast();
    public void realmSet$Cast(String value);
    public String realmGet$ReleaseDate();
    public void realmSet$ReleaseDate(String value);
    public String realmGet$Runtime();
    public void realmSet$Runtime(String value);
    public String realmGet$Trailer();
    public void realmSet$Trailer(String value);
    public String realmGet$Slug();
    public void realmSet$Slug(String value);
    public String realmGet$Poster();
    public void realmSet$Poster(String value);
    /**
     * Each poster variant is its own String field with its own get/set pair, so adding a variant
     * means adding both methods here.
     */
    public String realmGet$Poster100x149();
    public void realmSet$Poster100x149(String value);
    public String realmGet$Poster124x184();
    public void realmSet$Poster124x184(String value);
    public String realmGet$Poster155x230();
    public void realmSet$Poster155x230(String value);
    public String realmGet$Poster214x321();
    public void realmSet$Poster214x321(String value);
    public String realmGet$Cover();
    public void realmSet$Cover(String value);
    public String realmGet$Banner();
    public void realmSet$Banner(String value);
    public String realmGet$Backdrop();
    public void realmSet$Backdrop(String value);
    public String realmGet$NewBackdrop();
    public void realmSet$NewBackdrop(String value);
    public String realmGet$NewBackdrop945x530();
    public void realmSet$NewBackdrop945x530(String value);
    public String realmGet$Movielink();
    public void realmSet$Movielink(String value);
    public String realmGet$Sequence();
    public void realmSet$Sequence(String value);
    public String realmGet$WrapLink();
    public void realmSet$WrapLink(String value);
    /**
     * timeStamp is the only primitive field. Unlike the String getters, its getter cannot return
     * null, and every call to its setter must supply a number.
     */
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
}
