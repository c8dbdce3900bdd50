package app.ui.component;

/**
 * What an overlay reads of the component it shows for a message.
 */
public interface ItemLayout {
    /**
     * @return 1 for the top, 2 for the bottom, anything else for the middle.
     */
    int getAlignment();

    /**
     * Width and height in pixels, which a panel uses to place the item.
     */
    int getWidth();

    int getHeight();
}
