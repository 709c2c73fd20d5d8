/*
 * Holds what the player needs for one title: its name, a main and a backup play link, three
 * subtitle packages, audio details, episode and season data. It travels between Android components
 * as a Parcelable, and the Parcel constructor reads fields back in the exact order writeToParcel
 * writes them. initSubtitle gathers the Vietnamese subtitle source from each of the three packages
 * and keeps only non-empty ones. Each later call to getSubtitleValidate then hands out the next of
 * those sources. The name and link getters return "" in place of null.
 */
package com.evterex.xem360.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MoviePlayer implements Parcelable {

    // Defaults of "" and empty packages or lists mean an object built with the no-arg constructor
    // starts with no null fields until a setter or a parcel stores one.
    private String CurrentSeason = "";
    private String MovieName = "";
    private String LinkPlay = "";
    private SubtitlePackage SubtitleExt = new SubtitlePackage();
    private SubtitlePackage SubtitleExtSe = new SubtitlePackage();
    private SubtitlePackage Subtitle = new SubtitlePackage();
    private String Episode = "";
    private String AudioDub = "";

    private List<AudioExt> AudioExt = new ArrayList<>();
    private String Audio = "";
    private String LinkPlayBackup = "";
    private List<Movie> Season = new ArrayList<>();

    // Built only by initSubtitle and not written to the parcel, so an object rebuilt from a Parcel
    // needs initSubtitle again before subtitles are read.
    private List<String> subtitles;
    // Cursor that getSubtitleValidate advances before reading; initSubtitle sets it to -1 so the
    // first call lands on index 0. It is not parcelled either.
    public int currentSubIndex;

    // Must read in the same order writeToParcel writes; changing the order on one side alone
    // shifts every later value into the wrong field.
    protected MoviePlayer(Parcel in) {
        CurrentSeason = in.readString();
        MovieName = in.readString();
        LinkPlay = in.readString();
        SubtitleExt = in.readParcelable(SubtitlePackage.class.getClassLoader());
        SubtitleExtSe = in.readParcelable(SubtitlePackage.class.getClassLoader());
        Subtitle = in.readParcelable(SubtitlePackage.class.getClassLoader());
        Episode = in.readString();
        AudioDub = in.readString();
        AudioExt = in.createTypedArrayList(com.evterex.xem360.model.AudioExt.CREATOR);
        Audio = in.readString();
        LinkPlayBackup = in.readString();
        Season = in.createTypedArrayList(Movie.CREATOR);
    }

    public static final Creator<MoviePlayer> CREATOR = new Creator<MoviePlayer>() {
        @Override
        public MoviePlayer createFromParcel(Parcel in) {
            return new MoviePlayer(in);
        }

        @Override
        public MoviePlayer[] newArray(int size) {
            return new MoviePlayer[size];
        }
    };

    public String getCurrentSeason() {
        return CurrentSeason;
    }

    public void setCurrentSeason(String currentSeason) {
        CurrentSeason = currentSeason;
    }

    // This getter, getLinkPlay and getLinkPlayBackup turn a null field, for example one read back
    // as null from a parcel, into "".
    public String getMovieName() {
        return MovieName == null ? "" : MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getLinkPlay() {
        return LinkPlay == null ? "" : LinkPlay;
    }

    public void setLinkPlay(String linkPlay) {
        LinkPlay = linkPlay;
    }

    public SubtitlePackage getSubtitleExt() {
        return SubtitleExt;
    }

    public void setSubtitleExt(SubtitlePackage subtitleExt) {
        SubtitleExt = subtitleExt;
    }

    public SubtitlePackage getSubtitleExtSe() {
        return SubtitleExtSe;
    }

    public void setSubtitleExtSe(SubtitlePackage subtitleExtSe) {
        SubtitleExtSe = subtitleExtSe;
    }

    public SubtitlePackage getSubtitle() {
        // A fresh empty package stands in for null without being stored, which lets initSubtitle
        // chain getVietSub on the result.
        return Subtitle == null ? new SubtitlePackage() : Subtitle;
    }

    public void setSubtitle(SubtitlePackage subtitle) {
        Subtitle = subtitle;
    }

    public String getEpisode() {
        return Episode;
    }

    public void setEpisode(String episode) {
        Episode = episode;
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

    public String getAudio() {
        return Audio;
    }

    public void setAudio(String audio) {
        Audio = audio;
    }

    public String getLinkPlayBackup() {
        return LinkPlayBackup == null ? "" : LinkPlayBackup;
    }

    public void setLinkPlayBackup(String linkPlayBackup) {
        LinkPlayBackup = linkPlayBackup;
    }

    public List<Movie> getSeason() {
        return Season;
    }

    public void setSeason(List<Movie> season) {
        Season = season;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // This write order is the layout the Parcel constructor reads back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CurrentSeason);
        dest.writeString(MovieName);
        dest.writeString(LinkPlay);
        dest.writeParcelable(SubtitleExt, flags);
        dest.writeParcelable(SubtitleExtSe, flags);
        dest.writeParcelable(Subtitle, flags);
        dest.writeString(Episode);
        dest.writeString(AudioDub);
        dest.writeTypedList(AudioExt);
        dest.writeString(Audio);
        dest.writeString(LinkPlayBackup);
        dest.writeTypedList(Season);
    }

    public MoviePlayer() {
    }

    // Sources are added in the order main, Ext, ExtSe, and only empty strings are removed. With
    // sources "a", "", "b" the list becomes [a, b] and the cursor is set to -1.
    public void initSubtitle(){
        subtitles = new ArrayList<>();
        subtitles.add(getSubtitle().getVietSub().getSource());
        subtitles.add(getSubtitleExt().getVietSub().getSource());
        subtitles.add(getSubtitleExtSe().getVietSub().getSource());
        subtitles.removeAll(Collections.singleton(""));
        // When all three sources are empty the cursor keeps its earlier value (0 on a new object),
        // and getSubtitleValidate then always returns "", because no index is below a size of 0.
        if (subtitles.size() > 0) currentSubIndex=-1;
    }

    // Requires a prior initSubtitle call, since that is where the list is created. Continuing the
    // [a, b] example, calls return "a", then "b", then "" from then on while the cursor keeps
    // growing.
    public String getSubtitleValidate(){
        currentSubIndex ++;
        return currentSubIndex<subtitles.size() && currentSubIndex>=0 ? subtitles.get(currentSubIndex) : "";
    }

}
