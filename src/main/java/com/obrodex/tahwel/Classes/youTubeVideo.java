/*
 * Pairs a video string with an image string, the two halves that MasterDB.getYouTubeVideo splits
 * apart.
 */
package com.obrodex.tahwel.Classes;

public class youTubeVideo {

    public String video,image;

    public youTubeVideo(String video, String image) {
        this.video = video;
        this.image = image;
    }
}
