/*
 * Holds one title's listing, detail, image and audio data and moves it between Android components
 * through Parcel. The empty constructor sets the core listing strings to "", the MovieTable
 * constructor copies listing and detail strings only, and the Parcel constructor reads every field
 * in the order writeToParcel writes them. Many getters substitute defaults instead of returning
 * null ("0", "", "0.00", a placeholder text or an empty list), while others return the raw field,
 * which may be null. Season and Relative hold nested Movie objects that are parcelled recursively
 * with the same CREATOR.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Movie implements Parcelable {


    /**
     * Core listing fields; only the empty constructor guarantees they start non-null, since the
     * other constructors copy whatever their source holds.
     */
    private String MovieID;
    private String MovieName;
    private String KnownAs;
    private String CategoryID;

    /**
     * Trailer is read raw by getYouTubeID, while getTrailer swaps null for a fixed YouTube home
     * address.
     */
    private String Trailer;
    private String WrapLink;


    private String Cover;
    private String Slug;
    private String Movielink;


    // Poster
    private String Poster100x149;

    /**
     * Each poster size is a separate string; only Poster100x149 is set by the empty constructor,
     * the other sizes start null.
     */
    private String Poster124x184;

    private String Poster155x230;

    private String Poster214x321;

    private String Poster;

    //Detail
    private String Sequence;
    /**
     * Sequence (above) and Episode stay strings and are converted to int only in getSequenceValue
     * and getEpisodeValue, each falling back to -1.
     */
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

    //Backdrop
    private String Banner;
    private String Backdrop;
    private String NewBackdrop;
    private String NewBackdrop945x530;


    /**
     * Written with writeParcelable, which records the concrete class so readParcelable can rebuild
     * it using Thumb's class loader.
     */
    private Thumb Thumbs;

    private String AudioDub;
    private List<AudioExt> AudioExt;
    private int Audio;
    private int Child;
    /**
     * Nested movies; their getters never return null but hand back a fresh empty list when the
     * field is null.
     */
    private List<Movie> Season;
    private List<Movie> Relative;

    private int HD;

    private String Facebook_Comment;

    private String CategoryName;
    private List<Category> Category;

    /**
     * Sets the nine listing strings to ""; detail, image, audio and list fields stay null or 0,
     * and only some getters cover those nulls.
     */
    public Movie() {
        this.MovieID = "";
        this.MovieName = "";
        this.KnownAs = "";
        this.CategoryID = "";
        this.Poster100x149 = "";
        this.CategoryName = "";
        this.Cover = "";
        this.Movielink = "";
        this.Slug = "";
    }


    /**
     * Copies listing and detail strings from a MovieTable; Thumbs, AudioDub, AudioExt, Audio,
     * Child, Season, Relative, HD, Facebook_Comment and Category are not copied and keep null or
     * 0.
     */
    public Movie(MovieTable movieTable) {
        this.MovieID = movieTable.getMovieID();
        this.MovieName = movieTable.getMovieName();
        this.KnownAs = movieTable.getKnownAs();
        this.CategoryID = movieTable.getCategoryID();
        this.Poster100x149 = movieTable.getPoster100x149();
        this.CategoryName = movieTable.getCategoryName();
        this.Cover = movieTable.getCover();
        this.Movielink = movieTable.getMovielink();
        this.Slug = movieTable.getSlug();

        this.Trailer = movieTable.getTrailer();
        this.WrapLink = movieTable.getWrapLink();
        this.Poster = movieTable.getPoster();
        this.Poster124x184 = movieTable.getPoster124x184();
        this.Poster155x230 = movieTable.getPoster155x230();
        this.Poster214x321 = movieTable.getPoster214x321();
        this.Sequence = movieTable.getSequence();
        this.CurrentSeason = movieTable.getCurrentSeason();
        this.Episode = movieTable.getEpisode();
        this.Runtime = movieTable.getRuntime();
        this.Cast = movieTable.getCast();
        this.Creator = movieTable.getCreator();
        this.Director = movieTable.getDirector();
        this.PlotVI = movieTable.getPlotVI();
        this.PlotEN = movieTable.getPlotEN();
        this.ImdbRating = movieTable.getImdbRating();
        this.ImdbVotes = movieTable.getImdbVotes();
        this.Country = movieTable.getCountry();
        this.ReleaseDate = movieTable.getReleaseDate();
        this.NewBackdrop = movieTable.getNewBackdrop();
        this.NewBackdrop945x530 = movieTable.getNewBackdrop945x530();
        this.Backdrop = movieTable.getBackdrop();
        this.Banner = movieTable.getBanner();
    }

    /**
     * Must read in exactly the order writeToParcel writes: nine listing strings, the detail and
     * image strings, then Thumbs, audio data, ints and the typed lists. A field added to only one
     * of the two methods shifts every later value.
     */
    protected Movie(Parcel in) {
        MovieID = in.readString();
        MovieName = in.readString();
        KnownAs = in.readString();
        CategoryID = in.readString();
        Poster100x149 = in.readString();
        CategoryName = in.readString();
        Cover = in.readString();
        Movielink = in.readString();
        Slug = in.readString();

        //Poster, Trailer
        Trailer =in.readString();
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
        Thumbs = in.readParcelable(Thumb.class.getClassLoader());
        AudioDub = in.readString();
        // The type is fully qualified because inside this class the simple name AudioExt in an
        // expression resolves to the List field, which has no CREATOR; the same holds for Category
        // below.
        AudioExt = in.createTypedArrayList(com.evterex.xem360.model.AudioExt.CREATOR);
        Audio = in.readInt();
        Child = in.readInt();
        // Nested movies are rebuilt with this same CREATOR, so reading recurses through seasons
        // and related titles to any depth written.
        Season = in.createTypedArrayList(Movie.CREATOR);
        Relative = in.createTypedArrayList(Movie.CREATOR);
        HD = in.readInt();
        Facebook_Comment = in.readString();
        Category = in.createTypedArrayList(com.evterex.xem360.model.Category.CREATOR);
    }

    /**
     * Used by Android to rebuild Movie objects and arrays from a Parcel; Creator here names the
     * Parcelable.Creator type, not the String field called Creator, because it appears in a type
     * position.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    /**
     * Returns a fixed YouTube home address when no trailer is stored, so callers always get a
     * non-null link.
     */
    public String getTrailer() {
        if(Trailer==null)
            return "https://www.youtube.com/";
        return Trailer;
    }

    public String getYouTubeID() {
        String[] array = (Trailer == null ? "" : Trailer).split("\\/");
        if (array.length==0)
            return "";
        return array[array.length-1].replace("watch?v=","");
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

    /**
     * Reports "0" for a missing sequence, the same value isSeriesMovie treats as not a series.
     */
    public String getSequence() {
        if(Sequence==null)
            return "0";
        return Sequence;
    }

    /**
     * Writes "0" into the field when it is null, so a later writeToParcel sends "0" instead of
     * null. The test is textual: "3" gives true, "0" gives false and "00" gives true.
     */
    public boolean isSeriesMovie(){
        if(Sequence==null){
            Sequence="0";
        }
        return !Sequence.equals("0");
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
        if(Episode==null)
            return "0";
        return Episode;
    }

    /**
     * Returns -1 when Episode is null or not a whole number: "12" gives 12, while "12a" and null
     * give -1, even though getEpisode reports "0" for null.
     */
    public int getEpisodeValue() {

        int val=-1;
        try {
            val = Integer.parseInt(Episode);
        }catch (Exception ex){
        }
        return val;
    }

    /**
     * Same parsing as getEpisodeValue: "2" gives 2, while null gives -1 although getSequence
     * reports "0" for it.
     */
    public int getSequenceValue() {

        int val=-1;
        try {
            val = Integer.parseInt(Sequence);
        }catch (Exception ex){
        }
        return val;
    }

    public void setEpisode(String episode) {
        Episode = episode;
    }

    /**
     * Null or empty runtimes come back as the placeholder text from getStringValidateUpComing.
     */
    public String getRuntime() {

        return getStringValidateUpComing(Runtime);

    }

    public void setRuntime(String runtime) {
        Runtime = runtime;
    }

    /**
     * Returns "" when no cast is stored, so callers can use the result without a null check.
     */
    public String getCast() {
        if(Cast==null)
            return "";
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

        return getStringValidateUpComing(Director);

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

    /**
     * Returns "0.00" when no rating is stored; other values pass through unparsed.
     */
    public String getImdbRating() {
        if(ImdbRating==null)
            return "0.00";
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

        return getStringValidateUpComing(Country);
    }


    public void setCountry(String country) {
        Country = country;
    }

    public String getReleaseDate() {

        return getStringValidateUpComing(ReleaseDate);

    }



    /**
     * Turns null or "" into a fixed placeholder text; any other value, including whitespace-only
     * text such as " ", passes through unchanged. The Runtime, Director, Country and ReleaseDate
     * getters all go through it.
     */
    public String getStringValidateUpComing(String data) {

        if (data == null) {
            data ="Đang cập nhật";
        }else if(data.equals("")){
            data ="Đang cập nhật";
        }
        return data;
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

    public Thumb getThumbs() {
        return Thumbs;
    }

    public void setThumbs(Thumb thumbs) {
        Thumbs = thumbs;
    }

    public String getAudioDub() {
        return AudioDub;
    }

    public void setAudioDub(String audioDub) {
        AudioDub = audioDub;
    }

    public List<AudioExt> getAudioExt() {
        return AudioExt;
    }

    public void setAudioExt(List<AudioExt> audioExt) {
        AudioExt = audioExt;
    }

    public int getAudio() {
        return Audio;
    }

    public void setAudio(int audio) {
        Audio = audio;
    }

    public int getChild() {
        return Child;
    }

    public void setChild(int child) {
        Child = child;
    }

    /**
     * The empty list returned for a null field is not stored, so adding to it does not change this
     * movie; use setSeason to attach seasons. getRelative behaves the same way.
     */
    public List<Movie> getSeason() {
        if (Season == null)
            return new ArrayList<>();
        return Season;
    }

    public void setSeason(List<Movie> season) {
        Season = season;
    }

    public List<Movie> getRelative() {
        if (Relative == null)
            return new ArrayList<>();
        return Relative;
    }

    public void setRelative(List<Movie> relative) {
        Relative = relative;
    }

    public int getHD() {
        return HD;
    }

    public void setHD(int HD) {
        this.HD = HD;
    }

    public String getFacebook_Comment() {
        return Facebook_Comment;
    }

    public void setFacebook_Comment(String facebook_Comment) {
        Facebook_Comment = facebook_Comment;
    }

    public List<Category> getCategory() {
        return Category;
    }

    public void setCategory(List<Category> category) {
        Category = category;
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

    public String getMovieID() {
        return MovieID;
    }

    public void setMovieID(String movieID) {
        MovieID = movieID;
    }

    public String getMovieName() {
        return MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    /**
     * Falls back to MovieName when KnownAs is null or empty, and to "" when MovieName is null too:
     * KnownAs "" with MovieName "X" gives "X".
     */
    public String getKnownAs() {
        if(KnownAs==null || KnownAs.equals(""))
            if(MovieName==null)
            return "";else return MovieName;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor. flags is passed on to writeParcelable for Thumbs,
     * and each typed list is written with its size, so createTypedArrayList can rebuild it and a
     * null list reads back as null.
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

        //Poster, Trailer
        dest.writeString(Trailer);
        dest.writeString(WrapLink);
        dest. writeString(Poster);
        dest. writeString(Poster124x184);
        dest. writeString(Poster155x230);
        dest. writeString(Poster214x321);
        dest. writeString(Sequence);
        dest. writeString(CurrentSeason);
        dest. writeString(Episode);
        dest. writeString(Runtime);
        dest. writeString(Cast);
        dest. writeString(Creator);
        dest. writeString(Director);
        dest. writeString(PlotVI);
        dest. writeString(PlotEN);
        dest. writeString(ImdbRating);
        dest. writeString(ImdbVotes);
        dest. writeString(Country);
        dest. writeString(ReleaseDate);
        dest. writeString(NewBackdrop);
        dest. writeString(NewBackdrop945x530);
        dest. writeString(Backdrop);
        dest.writeString(Banner);

        dest. writeParcelable(Thumbs, flags);
        dest. writeString(AudioDub);
        dest. writeTypedList(AudioExt);
        dest. writeInt(Audio);
        dest. writeInt(Child);
        dest. writeTypedList(Season);
        dest. writeTypedList(Relative);
        dest. writeInt(HD);
        dest.writeString(Facebook_Comment);
        dest.writeTypedList(Category);
    }
}
