/*
 * Stores one movie's catalogue data as a Realm row, together with a timeStamp the caller supplies.
 * The two-argument constructor copies every field from a Movie, and MovieID is the row's primary
 * key. The class is also Parcelable: the Parcel constructor reads the same 32 strings and one long
 * in the order writeToParcel writes them. Realm builds its own instances through the no-argument
 * constructor.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class MovieTable extends RealmObject implements Parcelable {

    /**
     * As the Realm primary key, MovieID must be unique across stored rows. An object already
     * managed by Realm cannot have its primary key changed.
     */
    @PrimaryKey
    private String MovieID;
    /**
     * Every field below is copied by the Movie constructor and carried through the parcel. Adding
     * a field means adding it in all three places, at the same position in both parcel methods.
     */
    private String MovieName;
    private String KnownAs;
    private String CategoryID;
    private String Poster100x149;
    private String CategoryName;
    private String Cover;
    private String Movielink;
    private String Slug;
    private String Trailer;
    private String WrapLink;
    private String Poster;
    private String Poster124x184;
    private String Poster155x230;
    private String Poster214x321;
    private String Sequence;
    private String CurrentSeason;
    private String Episode;
    private String Runtime;
    private String Cast;
    private String Creator;
    private String Director;
    private String PlotVI;
    private String PlotEN;
    private String ImdbRating;
    private String ImdbVotes;
    private String Country;
    private String ReleaseDate;
    private String NewBackdrop;
    private String NewBackdrop945x530;
    private String Backdrop;
    private String Banner;
    /**
     * The only primitive field: it is never null, it defaults to 0, and the parcel carries it with
     * writeLong rather than writeString.
     */
    private long timeStamp;

    /**
     * Each field is read from movie, so movie must not be null. The strings are shared with the
     * source object, and timeStamp is taken as given, with no check on its value.
     */
    public MovieTable(Movie movie, long timeStamp) {
        MovieID = movie.getMovieID();
        MovieName = movie.getMovieName();
        KnownAs = movie.getKnownAs();
        CategoryID = movie.getCategoryID();
        Poster100x149 = movie.getPoster100x149();
        CategoryName = movie.getCategoryName();
        Cover = movie.getCover();
        Movielink = movie.getMovielink();
        Slug = movie.getSlug();
        Trailer = movie.getTrailer();
        WrapLink = movie.getWrapLink();
        Poster = movie.getPoster();
        Poster124x184 = movie.getPoster124x184();
        Poster155x230 = movie.getPoster155x230();
        Poster214x321 = movie.getPoster214x321();
        Sequence = movie.getSequence();
        CurrentSeason = movie.getCurrentSeason();
        Episode = movie.getEpisode();
        Runtime = movie.getRuntime();
        Cast = movie.getCast();
        Creator = movie.getCreator();
        Director = movie.getDirector();
        PlotVI = movie.getPlotVI();
        PlotEN = movie.getPlotEN();
        ImdbRating = movie.getImdbRating();
        ImdbVotes = movie.getImdbVotes();
        Country = movie.getCountry();
        ReleaseDate = movie.getReleaseDate();
        NewBackdrop = movie.getNewBackdrop();
        NewBackdrop945x530 = movie.getNewBackdrop945x530();
        Backdrop = movie.getBackdrop();
        Banner = movie.getBanner();
        this.timeStamp = timeStamp;
    }

    /**
     * Realm needs a public no-argument constructor to create objects when reading results; all
     * fields start as null and timeStamp as 0.
     */
    public MovieTable(){};

    /**
     * Parcel strings may come back as null, because writeString accepts null, so the getters can
     * return null after a round trip.
     */
    protected MovieTable(Parcel in) {
        MovieID = in.readString();
        MovieName = in.readString();
        KnownAs = in.readString();
        CategoryID = in.readString();
        Poster100x149 = in.readString();
        CategoryName = in.readString();
        Cover = in.readString();
        Movielink = in.readString();
        Slug = in.readString();
        Trailer = in.readString();
        WrapLink = in.readString();
        Poster = in.readString();
        Poster124x184 = in.readString();
        Poster155x230 = in.readString();
        Poster214x321 = in.readString();
        Sequence = in.readString();
        CurrentSeason = in.readString();
        Episode = in.readString();
        Runtime = in.readString();
        Cast = in.readString();
        Creator = in.readString();
        Director = in.readString();
        PlotVI = in.readString();
        PlotEN = in.readString();
        ImdbRating = in.readString();
        ImdbVotes = in.readString();
        Country = in.readString();
        ReleaseDate = in.readString();
        NewBackdrop = in.readString();
        NewBackdrop945x530 = in.readString();
        Backdrop = in.readString();
        Banner = in.readString();
        // timeStamp comes last on both sides; reading it earlier would take string data as the
        // long.
        timeStamp = in.readLong();
    }

    /**
     * Required by the Parcelable contract; it rebuilds through the protected Parcel constructor
     * and gives unmanaged objects that Realm does not track.
     */
    public static final Creator<MovieTable> CREATOR = new Creator<MovieTable>() {
        @Override
        public MovieTable createFromParcel(Parcel in) {
            return new MovieTable(in);
        }

        @Override
        public MovieTable[] newArray(int size) {
            return new MovieTable[size];
        }
    };

    /**
     * On an object managed by Realm, the getters and setters go through Realm's generated
     * accessors, so they read and write the stored row rather than these plain fields.
     */
    public String getMovieID() {
        return MovieID;
    }

    /**
     * On a managed object this would alter the primary key, which Realm does not allow; set it
     * only before the object is first stored.
     */
    public void setMovieID(String movieID) {
        MovieID = movieID;
    }

    public String getMovieName() {
        return MovieName;
    }

    /**
     * Like every setter here, this must run inside a Realm write transaction when the object is
     * managed; on an unmanaged object it only changes this copy.
     */
    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getKnownAs() {
        return KnownAs;
    }

    public void setKnownAs(String knownAs) {
        KnownAs = knownAs;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getPoster100x149() {
        return Poster100x149;
    }

    public void setPoster100x149(String poster100x149) {
        Poster100x149 = poster100x149;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getMovielink() {
        return Movielink;
    }

    public void setMovielink(String movielink) {
        Movielink = movielink;
    }

    public String getSlug() {
        return Slug;
    }

    public void setSlug(String slug) {
        Slug = slug;
    }

    public String getTrailer() {
        return Trailer;
    }

    public void setTrailer(String trailer) {
        Trailer = trailer;
    }

    public String getWrapLink() {
        return WrapLink;
    }

    public void setWrapLink(String wrapLink) {
        WrapLink = wrapLink;
    }

    public String getPoster() {
        return Poster;
    }

    public void setPoster(String poster) {
        Poster = poster;
    }

    public String getPoster124x184() {
        return Poster124x184;
    }

    public void setPoster124x184(String poster124x184) {
        Poster124x184 = poster124x184;
    }

    public String getPoster155x230() {
        return Poster155x230;
    }

    public void setPoster155x230(String poster155x230) {
        Poster155x230 = poster155x230;
    }

    public String getPoster214x321() {
        return Poster214x321;
    }

    public void setPoster214x321(String poster214x321) {
        Poster214x321 = poster214x321;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getCurrentSeason() {
        return CurrentSeason;
    }

    public void setCurrentSeason(String currentSeason) {
        CurrentSeason = currentSeason;
    }

    public String getEpisode() {
        return Episode;
    }

    public void setEpisode(String episode) {
        Episode = episode;
    }

    public String getRuntime() {
        return Runtime;
    }

    public void setRuntime(String runtime) {
        Runtime = runtime;
    }

    public String getCast() {
        return Cast;
    }

    public void setCast(String cast) {
        Cast = cast;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getDirector() {
        return Director;
    }

    public void setDirector(String director) {
        Director = director;
    }

    public String getPlotVI() {
        return PlotVI;
    }

    public void setPlotVI(String plotVI) {
        PlotVI = plotVI;
    }

    public String getPlotEN() {
        return PlotEN;
    }

    public void setPlotEN(String plotEN) {
        PlotEN = plotEN;
    }

    public String getImdbRating() {
        return ImdbRating;
    }

    public void setImdbRating(String imdbRating) {
        ImdbRating = imdbRating;
    }

    public String getImdbVotes() {
        return ImdbVotes;
    }

    public void setImdbVotes(String imdbVotes) {
        ImdbVotes = imdbVotes;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getNewBackdrop() {
        return NewBackdrop;
    }

    public void setNewBackdrop(String newBackdrop) {
        NewBackdrop = newBackdrop;
    }

    public String getNewBackdrop945x530() {
        return NewBackdrop945x530;
    }

    public void setNewBackdrop945x530(String newBackdrop945x530) {
        NewBackdrop945x530 = newBackdrop945x530;
    }

    public String getBackdrop() {
        return Backdrop;
    }

    public void setBackdrop(String backdrop) {
        Backdrop = backdrop;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    /**
     * Returns the caller-supplied value from the Movie constructor or setTimeStamp, or 0 for an
     * object built with the no-argument constructor.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * On a managed object this also needs a write transaction. Whatever order other code infers
     * from this value depends on the caller setting it consistently.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 32 strings and then the long, in the same order as the field declarations and the
     * Parcel constructor; keep all three aligned when fields change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MovieID);
        dest.writeString(MovieName);
        dest.writeString(KnownAs);
        dest.writeString(CategoryID);
        dest.writeString(Poster100x149);
        dest.writeString(CategoryName);
        dest.writeString(Cover);
        dest.writeString(Movielink);
        dest.writeString(Slug);
        dest.writeString(Trailer);
        dest.writeString(WrapLink);
        dest.writeString(Poster);
        dest.writeString(Poster124x184);
        dest.writeString(Poster155x230);
        dest.writeString(Poster214x321);
        dest.writeString(Sequence);
        dest.writeString(CurrentSeason);
        dest.writeString(Episode);
        dest.writeString(Runtime);
        dest.writeString(Cast);
        dest.writeString(Creator);
        dest.writeString(Director);
        dest.writeString(PlotVI);
        dest.writeString(PlotEN);
        dest.writeString(ImdbRating);
        dest.writeString(ImdbVotes);
        dest.writeString(Country);
        dest.writeString(ReleaseDate);
        dest.writeString(NewBackdrop);
        dest.writeString(NewBackdrop945x530);
        dest.writeString(Backdrop);
        dest.writeString(Banner);
        // Must remain the final write to match the final readLong in the Parcel constructor.
        dest.writeLong(timeStamp);
    }
}
