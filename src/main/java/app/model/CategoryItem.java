package app.model;

/**
 * An album category; TypeItemClickListener holds one and reads nothing from it.
 */
public class CategoryItem {
}
