/*
 * Moves queued notification messages across an AWT container in a direction named by each
 * message's style, and shows an idle component when nothing is queued. A caller runs tick
 * repeatedly. Each tick updates every active item with the clock and drops finished ones. It
 * starts the next message through showNextMessage and buildItem as soon as the list is empty, or
 * once hasRoomFor finds that the newest item has left gap pixels behind it. Several items can be
 * on screen together, sharing the item list, the idleShown flag and the queue.
 */
package app.overlay;

import lib.core.settings.style.ItemStyle;
import app.core.AppContext;
import app.messaging.queue.MessageQueue;
import app.messaging.queue.QueueMessage;
import app.ui.component.ItemLayout;
import app.ui.component.PlaceholderComponent;

import app.util.CodecException;
import gih.hura.tnt.xwd.Dimensions;
import lib.core.logging.Logger;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class SlidingNotificationPanel extends Container implements Overlay {

    private Logger logger;
    private boolean paused;
    private Image backgroundImage;
    private MessageQueue messageQueue;
    private Vector activeItems;
    private String queueName;
    private Component idleComponent;
    private boolean idleShown;
    /**
     * Pixels that hasRoomFor requires between the newest item's trailing side and the panel edge;
     * the constructor sets 50.
     */
    private int gap;
    private int itemLimit;
    private static final Component defaultComponent;

    public SlidingNotificationPanel(String queueName, MessageQueue messageQueue) {
        this(queueName, messageQueue, null);
    }

    /**
     * As in the queue setter, queueName must be set before setMessageQueue so a null queue gets a
     * named replacement.
     */
    public SlidingNotificationPanel(String queueName, MessageQueue messageQueue, Image backgroundImage) {
        paused = false;
        this.logger = AppContext.getInstance().getLoggerManager().getLogger(this.getClass().getName());
        this.itemLimit = 1;
        this.activeItems = new Vector();
        setBackgroundImage(backgroundImage);
        setQueueName(queueName);
        setMessageQueue(messageQueue);
        setIdleComponent(defaultComponent);
        setGap(50);
        idleShown = false;
    }

    public void setIdleComponent(Component component) {
        if (component != null) {
            this.idleComponent = component;
        } else {
            this.idleComponent = defaultComponent;
        }
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setMessageQueue(MessageQueue messageQueue) {
        if (messageQueue != null) {
            this.messageQueue = messageQueue;
        } else {
            this.messageQueue = new MessageQueue(queueName);
        }
    }

    public void addMessage(QueueMessage queueMessage) {
        this.messageQueue.add(queueMessage);
    }

    public void setBackgroundImage(Image backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Negative values become 0, so hasRoomFor never compares against a negative margin.
     */
    public void setGap(int gap) {
        if (gap < 0) {
            this.gap = 0;
        } else {
            this.gap = gap;
        }
    }

    public int getX() {
        return getBounds().x;
    }

    public int getY() {
        return getBounds().y;
    }

    public int getHeight() {
        return getBounds().height;
    }

    public int getWidth() {
        return getBounds().width;
    }

    /**
     * Returns null for a null message, a missing layout, a style that is null or not an ItemStyle
     * (a failed cast is logged), or a direction matching none of the four cases; showNextMessage
     * skips any message that yields null. The aligned y only feeds the two scroll cases. The push
     * cases centre x and use the panel height or minus the layout height as their y.
     */
    private ActiveItem buildItem(QueueMessage queueMessage) {
        ActiveItem returnVal = null;

        if (queueMessage != null) {

            ItemLayout layout = queueMessage.getLayout();
            ItemStyle style = null;
            try {
                style = (ItemStyle) queueMessage.getStyle();
            } catch (ClassCastException e) {
                logger.error(strings[0], e);
            }

            if ((layout == null) || (style == null)) {
                return returnVal;
            }

            int y = 0;

            // 1 aligns to the top, 2 to the bottom, anything else centres vertically
            switch (layout.getAlignment()) {

                case 1:
                    y = 0;
                    break;

                case 2:
                    y = this.getHeight() - layout.getHeight();
                    break;

                default:
                    y = (this.getHeight() - layout.getHeight()) / 2;
                    break;
            }

            switch (style.getDirection()) {

                // Each constructor call gets signed speeds for x and y, an x and a y, and the
                // panel plus layout size along the moving axis. Example: an 800-wide panel and a
                // 200-wide layout scrolling left pass -speed and 0, x = 800, and 800 + 200 = 1000;
                // scrolling right passes x = -200 with the same 1000.
                case Dimensions.SCROLL_LEFT:
                    returnVal = new ActiveItem(style, layout, -style.getSpeed(), 0,
                            this.getWidth(), y, this.getWidth() + layout.getWidth(), 0);
                    break;

                case Dimensions.SCROLL_RIGHT:
                    returnVal = new ActiveItem(style, layout, style.getSpeed(), 0,
                            -layout.getWidth(), y, this.getWidth() + layout.getWidth(), 0);
                    break;

                case Dimensions.PUSH_UP:
                    returnVal = new ActiveItem(style, layout, 0, -style.getSpeed(),
                            (this.getWidth() - layout.getWidth()) / 2, this.getHeight(), 0, this.getHeight() + layout.getHeight());
                    break;

                case Dimensions.PUSH_DOWN:
                    returnVal = new ActiveItem(style, layout, 0, style.getSpeed(),
                            (this.getWidth() - layout.getWidth()) / 2, -layout.getHeight(), 0, this.getHeight() + layout.getHeight());
                    break;
            }
        }
        return returnVal;
    }

    /**
     * Returns whether anything changed and leaves repainting to the caller, except that updateIdle
     * repaints the parent itself. An item counts as changed when hasChanged reports it or it
     * finished. At most one message starts per tick, so a long queue enters one item at a time.
     */
    public boolean tick() {
        boolean needsRepaint = false;

        if (idleShown) {
            updateIdle();
        } else if (!paused) {
            // the index only advances when the current item stays in the list
            for (int i = 0; i < activeItems.size(); ) {
                ActiveItem nextItem = (ActiveItem) activeItems.elementAt(i);
                nextItem.update(System.currentTimeMillis());
                if (nextItem.hasChanged()) {
                    needsRepaint = true;
                }
                if (nextItem.isFinished()) {
                    activeItems.removeElementAt(i);
                    remove((Component) nextItem.getLayout());
                    needsRepaint = true;
                } else {
                    i++;
                }
            }
            // A new item joins only when the newest one, the last in the list, has room behind it;
            // older items are not checked.
            if (activeItems.size() > 0) {
                ActiveItem lastActive =
                        (ActiveItem) activeItems.lastElement();
                if ((messageQueue.size() > 0) &&
                        (hasRoomFor(lastActive, gap))) {
                    needsRepaint = true;
                    showNextMessage();
                }
            } else {
                if (messageQueue.size() > 0) {
                    needsRepaint = true;
                    showNextMessage();
                } else {
                    // This branch returns false and leaves the repaint to updateIdle itself.
                    this.updateIdle();
                }
            }
        }

        return needsRepaint;
    }

    /**
     * The background is stretched to the panel's size under the children, which super.paint draws
     * afterwards.
     */
    public void paint(Graphics graphics) {
        if (backgroundImage != null) {
            graphics.drawImage(backgroundImage, 0, 0, this.getWidth(),
                    this.getHeight(), null);
        }

        super.paint(graphics);
    }

    public void update(Graphics graphics) {
        this.paint(graphics);
    }

    /**
     * Removes a showing idle component once messages wait, or adds it centred by its own size when
     * the queue is empty, repainting the parent only when something changed.
     */
    public void updateIdle() {
        if (messageQueue.size() > 0) {
            if (idleShown && (idleComponent != null)) {
                remove(idleComponent);
                getParent().repaint(this.getX(), this.getY(), this.getWidth(),
                        this.getHeight());
                idleShown = false;
            }
        } else {
            if (!idleShown && (idleComponent != null)) {
                idleComponent.setBounds(
                        (this.getWidth() - idleComponent.getBounds().width) / 2,
                        (this.getHeight() -
                         idleComponent.getBounds().height) / 2,
                        idleComponent.getBounds().width,
                        idleComponent.getBounds().height);
                add(idleComponent);
                getParent().repaint(this.getX(), this.getY(), this.getWidth(),
                        this.getHeight());
                idleShown = true;
            }
        }
    }

    /**
     * Takes messages under this panel's lock until one builds into an item or the queue runs dry;
     * a CodecException from take or a null item just moves on. Example: with two queued messages
     * whose styles are not ItemStyle, both are taken and dropped and nothing is added.
     */
    private synchronized void showNextMessage() {
        ActiveItem newItem = null;

        boolean needToLoop = true;

        // skips messages that cannot be shown until one works or the queue is empty
        while (needToLoop) {
            try {
                QueueMessage nextMessage =
                        (QueueMessage) messageQueue.take();
                newItem = buildItem(nextMessage);
            } catch (CodecException e) {
            }

            if ((newItem != null) || (messageQueue.size() <= 0)) {
                needToLoop = false;
            }
        }

        // The layout becomes a child before the item starts, and the item joins the end of the
        // list, where tick looks for the newest item.
        if (newItem != null) {
            this.add((Component) newItem.getLayout());
            newItem.start(System.currentTimeMillis());
            activeItems.addElement(newItem);
        }
    }

    /**
     * Decides from the item's current position whether its trailing side has cleared gap pixels. A
     * null item, a null style or a direction matching no case gives false, so the next message
     * waits until the list is empty. Example: with panel width 800, gap 50 and layout width 200, a
     * left scroll has room once currentX + 200 <= 750, that is currentX <= 550; a right scroll
     * needs currentX >= 50.
     */
    private boolean hasRoomFor(ActiveItem item, int gap) {
        boolean returnVal = false;

        if ((item != null) && (item.getStyle() != null)) {
            ItemStyle style = item.getStyle();
            switch (style.getDirection()) {

                case Dimensions.SCROLL_LEFT:
                    int xMax = this.getWidth() - gap;
                    returnVal =
                            (item.getCurrentX() + item.getLayout().getWidth()) <=
                            xMax;
                    break;

                case Dimensions.SCROLL_RIGHT:
                    returnVal = item.getCurrentX() >= gap;
                    break;

                // The vertical cases mirror the horizontal ones, using the panel height and layout
                // height.
                case Dimensions.PUSH_UP:
                    int yMax = this.getHeight() - gap;
                    returnVal =
                            (item.getCurrentY() + item.getLayout().getHeight()) <=
                            yMax;
                    break;

                case Dimensions.PUSH_DOWN:
                    returnVal = item.getCurrentY() >= gap;
                    break;
            }
        }

        return returnVal;
    }
    
    /**
     * Index 0 is logged when a style cast fails and index 1 is the text of the default placeholder
     * component.
     */
    private static String[] strings = new String[2];

    // Decodes the message strings with a repeating five-key XOR.
    static {
        // Placed after the strings declaration because static initialisers run in source order;
        // this block fills that array before building defaultComponent from its second entry.
        char[] obfChars;
        int obfI, obfLen;
        obfChars = "".toCharArray();
        obfLen = obfChars.length;
        for (obfI = 0; obfI < obfLen; obfI++) {
            char obfC = obfChars[obfI];
            switch (obfI % 5) {
                case 0:
                    obfChars[obfI] = (char) (obfC ^ 0x29);
                    break;
                case 1:
                    obfChars[obfI] = (char) (obfC ^ 0x4d);
                    break;
                case 2:
                    obfChars[obfI] = (char) (obfC ^ 0x41);
                    break;
                case 3:
                    obfChars[obfI] = (char) (obfC ^ 0x3e);
                    break;
                default:
                    obfChars[obfI] = (char) (obfC ^ 0x6b);
                    break;
            }
        }
        strings[0] = new String(obfChars).intern();
        obfChars = "".toCharArray();
        obfLen = obfChars.length;
        for (obfI = 0; obfI < obfLen; obfI++) {
            char obfC = obfChars[obfI];
            switch (obfI % 5) {
                case 0:
                    obfChars[obfI] = (char) (obfC ^ 0x29);
                    break;
                case 1:
                    obfChars[obfI] = (char) (obfC ^ 0x4d);
                    break;
                case 2:
                    obfChars[obfI] = (char) (obfC ^ 0x41);
                    break;
                case 3:
                    obfChars[obfI] = (char) (obfC ^ 0x3e);
                    break;
                default:
                    obfChars[obfI] = (char) (obfC ^ 0x6b);
                    break;
            }
        }
        strings[1] = new String(obfChars).intern();
        defaultComponent = new PlaceholderComponent(strings[1]);
    }
}
