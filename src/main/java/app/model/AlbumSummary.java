package app.model;

/**
 * An album under a category; TypeSubClickListener holds one and reads nothing from it.
 */
public class AlbumSummary {
}
