/*
 * Turns a card message's JSON text into a tree of component entities for display, and marks each
 * node and the card with a parse result through entityWithNature. parse reads the top-level
 * object, then sends each entry of "elements" by its "tag" to a create* factory, and these
 * factories in turn call lower ones such as text, url, image, event and confirm. Each factory
 * catches its own JSONException and turns a missing or malformed required key into result 1, while
 * optional keys sit in inner try blocks so a bad optional value is only logged. A child result of
 * 2 mostly travels up and rejects the whole card, whereas a child result of 1 mostly just drops
 * that child. Image entries are resolved through ChatMsgParseUtil with the parent message, and
 * href maps rewrite "$key" link targets inside text.
 */
package com.lanvilio.ylservice.conversation.utils;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.card.CardEntity;
import com.lanvilio.ylservice.chat.bean.card.base.ButtonComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.ConfirmComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.EventComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.FieldComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.ImageComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.TextComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.base.UrlComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.ActionComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.ContentComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.HeaderComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.LineComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.MarkDownComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.composite.NoteComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;
import com.lanvilio.ylservice.chat.bean.card.root.InteractiveComponentEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parse methods and constants, with no per-instance state; the patterns are
 * compiled once and reused, and each call creates its own Matcher, so no matcher state is shared
 * between calls.
 */
public class CardParseUtil {
    private static final String TAG = "CardParseUtil";

    /**
     * Key present on every component object; its value selects the factory, e.g. {"tag":"hr"} goes
     * to createLineComponentEntity.
     */
    private static final String COMPONENT_TAG = "tag";

    /**
     * Top-level card keys read by parse; only "elements" is required, and only when the card is
     * parsed in full rather than as a preview.
     */
    private static final String CARD_ATTR_CONFIG = "config";
    private static final String CARD_ATTR_HEADER = "header";
    private static final String CARD_ATTR_PREVIEW = "preview";
    private static final String CARD_ATTR_ELEMENTS = "elements";
    private static final String CARD_ATTR_KEYWORD = "keyword";
    private static final String CARD_ATTR_LINK = "link";

    /**
     * Read from inside the "config" object; a non-boolean value is logged and leaves the
     * forwardable flag unset.
     */
    private static final String CARD_CONFIG_ISFORWARDABLE = "isForwardable";

    private static final String HEADER_TAG = "header";
    private static final String HEADER_ATTR_TITLE = "title";
    private static final String HEADER_ATTR_THEME = "theme";

    /**
     * Theme names mapped by getTitleThemeTypeByValue to 1 through 9 in declaration order; any
     * other name maps to 0.
     */
    private static final String HEADER_THEME_MAIN = "main";
    private static final String HEADER_THEME_GREEN = "green";
    private static final String HEADER_THEME_PINK = "pink";
    private static final String HEADER_THEME_ORANGE = "orange";
    private static final String HEADER_THEME_GOLD = "gold";
    private static final String HEADER_THEME_RED = "red";
    private static final String HEADER_THEME_PURPLE = "purple";
    private static final String HEADER_THEME_GRAY = "gray";
    private static final String HEADER_THEME_BLUE = "blue";

    /**
     * TEXT_TAG is the tag stamped on the built entity, while plainText and simpleMd are the tags
     * accepted in the JSON; getTextContentTypeByTag maps simpleMd to 1 and everything else to 0.
     */
    private static final String TEXT_TAG = "text";
    private static final String TEXT_TAG_PLAIN_TEXT = "plainText";
    private static final String TEXT_TAG_SIMPLE_MD = "simpleMd";

    private static final String TEXT_ATTR_LINES = "lines";
    private static final String TEXT_ATTR_CONTENT = "content";
    private static final String TEXT_ATTR_HREF = "href";

    private static final String FIELD_TAG = "field";
    private static final String FIELD_ATTR_TEXT = "text";
    private static final String FIELD_ATTR_IS_SHORT = "isShort";

    /**
     * IMAGE_TAG is stamped on every built image entity whichever JSON tag, image or urlImage,
     * produced it.
     */
    private static final String IMAGE_TAG = "image";
    private static final String IMAGE_TAG_IMAGE = "image";
    private static final String IMAGE_TAG_URL_IMAGE = "urlImage";

    private static final String IMAGE_ATTR_IS_PREVIEW_ABLE = "isPreviewable";
    private static final String IMAGE_ATTR_IMAGE_ID = "imageId";
    private static final String IMAGE_ATTR_TITLE = "title";
    private static final String IMAGE_ATTR_MODE = "mode";
    /**
     * Only "tile" changes the mode, to 1; "cropCenter" and any unknown value fall through to 0 in
     * getImageModeTypeByValue.
     */
    private static final String IMAGE_MODE_TILE = "tile";
    private static final String IMAGE_MODE_CROP_CENTER = "cropCenter";
    private static final String IMAGE_ATTR_WIDTH = "width";
    private static final String IMAGE_ATTR_HEIGHT = "height";
    private static final String IMAGE_ATTR_IMAGE_URL = "imageUrl";

    /**
     * Keys of a link object; "url" is required and must be non-empty, "androidUrl" is optional and
     * is preferred by parseUrl when non-empty.
     */
    private static final String URL_TAG = "url";
    private static final String URL_ATTR_URL = "url";
    private static final String URL_ATTR_ANDROID_URL = "androidUrl";

    /**
     * A "div" element holds a required non-empty "fields" array of field components and an
     * optional "extra" image.
     */
    private static final String CONTENT_TAG = "div";
    private static final String CONTENT_ATTR_FIELDS = "fields";
    private static final String CONTENT_ATTR_EXTRA = "extra";

    private static final String MARKDOWN_TAG = "markdown";
    private static final String MARKDOWN_ATTR_CONTENT = "content";
    private static final String MARKDOWN_ATTR_HREF = "href";

    /**
     * Horizontal rule element; no attributes are read for it.
     */
    private static final String LINE_TAG = "hr";

    private static final String NOTE_TAG = "note";
    private static final String NOTE_ATTR_ELEMENTS = "elements";

    /**
     * "actions" must be a non-empty array of buttons; "layout" is mapped through
     * getActionLayoutByValue.
     */
    private static final String ACTION_TAG = "action";
    private static final String ACTION_ELEMENTS = "actions";
    private static final String ACTION_LAYOUT = "layout";

    private static final String BUTTON_TAG = "button";
    private static final String BUTTON_TITLE = "title";
    /**
     * The JSON key read for the button style is "type"; getButtonTypeByValue maps its value to an
     * int.
     */
    private static final String BUTTON_LEVEL = "type";

    /**
     * Event keys are read from the button object itself, not from a nested object, because
     * createButtonComponentEntity passes its own content to createEventComponentEntity.
     */
    private static final String EVENT_LINK = "link";
    private static final String EVENT_VALUE = "value";
    private static final String EVENT_CONFIRM = "popup";

    /**
     * A confirm popup must carry tag "confirm"; its title and its body (key "text") are plainText
     * objects, at least one of which must be present.
     */
    private static final String CONFIRM_TAG = "confirm";
    private static final String CONFIRM_TITLE = "title";
    private static final String CONFIRM_CONTENT = "text";


    /**
     * Matches markdown image syntax ![alt](target), with group 2 the alt text and group 3 the
     * target; the lazy quantifiers stop at the first "](" and ")", so "![a](x) ![b](y)" yields two
     * matches with targets "x" and "y". Group 2 uses [\s\S] so alt text may span lines, while
     * group 3 uses '.', which does not cross a newline.
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile("(!\\[([\\s\\S]*?)\\]\\((.*?)\\))");
    /**
     * Matches links whose target starts with a dollar sign, [text]($key), capturing the key in
     * group 3; for "[Docs]($doc)" group 3 is "doc", which parseUrl looks up in the href map.
     */
    private static final Pattern DIFFERENT_LINK_PATTERN = Pattern.compile("(\\[([\\s\\S]*?)\\]\\(\\$(.*?)\\))");

    /**
     * Sets the parse result on the entity: 0 parsed normally, 1 required data missing or invalid,
     * 2 illegal content.
     */
    public static <T extends ComponentEntity> T entityWithNature(T entity, int nature) {
        // Mutates and returns the same instance, so callers can set the result and return in one
        // statement.
        entity.setNature(nature);
        return entity;
    }

    /**
     * Returns null only for null or empty input; otherwise a CardEntity whose nature says how
     * parsing went. Header, preview and config are read first because preview mode stops right
     * after them with result 0 and no elements.
     */
    public static CardEntity parse(String cardContent, ChatMessageEntity parent, boolean isPreview) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(cardContent)) {
            YLog.i(TAG, "card content is null");
            return null;
        }

        CardEntity cardEntity = new CardEntity();

        try {
            // A string that is not a JSON object throws here and lands in the outer catch, giving
            // the card result 1.
            JSONObject object = new JSONObject(cardContent);
            try {
                if (object.has(CARD_ATTR_HEADER)) {
                    // The header is optional: result 2 rejects the whole card, result 1 drops only
                    // the header, and a "header" value that is not an object is logged by the
                    // inner catch.
                    HeaderComponentEntity entity = createHeaderComponentEntity(object.getJSONObject(CARD_ATTR_HEADER));
                    if (entity.getNature() == 2) {
                        return entityWithNature(cardEntity, 2);
                    } else if (entity.getNature() == 0) {
                        cardEntity.setHeader(entity);
                    }
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException parse optional: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            try {
                if (object.has(CARD_ATTR_PREVIEW)) {
                    cardEntity.setPreview(object.getString(CARD_ATTR_PREVIEW));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException parse optional: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            try {
                if (object.has(CARD_ATTR_CONFIG)) {
                    JSONObject config = object.getJSONObject(CARD_ATTR_CONFIG);
                    if (config.has(CARD_CONFIG_ISFORWARDABLE)) {
                        cardEntity.setForwardable(config.getBoolean(CARD_CONFIG_ISFORWARDABLE));
                    }
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException parse config: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            // Preview or parent-less parsing stops here, so elements are never required in that
            // mode and the image lookups, which take the parent message, are never reached.
            if (isPreview || parent == null) {
                return entityWithNature(cardEntity, 0);
            }
            // Required: a missing or non-array "elements" throws into the outer catch and the card
            // gets result 1; an empty array also gives 1.
            JSONArray array = object.getJSONArray(CARD_ATTR_ELEMENTS);
            if (array.length() <= 0) {
                YLog.i(TAG, "CardException parse required: elements length is 0");
                return entityWithNature(cardEntity, 1);
            }

            List<ComponentEntity> elements = new ArrayList<>();
            // Elements are kept in JSON order; any result 2 returns at once and discards what was
            // collected, since setElements is only called after the loop.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing "tag" key throws and fails the whole card with result 1, not just this
                // element.
                String tag = item.getString(COMPONENT_TAG);
                switch (tag) {
                    case CONTENT_TAG: {
                        // A div with result 1, for example one with an empty "fields" array, is
                        // left out while the card still parses.
                        ContentComponentEntity entity = createContentComponentEntity(item, parent);
                        if (entity.getNature() == 2) {
                            return entityWithNature(cardEntity, 2);
                        } else if (entity.getNature() == 0) {
                            elements.add(entity);
                        }
                        break;
                    }
                    case MARKDOWN_TAG: {
                        // Only result 0 is kept; a markdown element with empty or missing content
                        // is dropped without affecting the card.
                        MarkDownComponentEntity entity = createMarkDownComponentEntity(item, parent);
                        if (entity.getNature() == 0) {
                            elements.add(entity);
                        }
                        break;
                    }
                    case IMAGE_TAG_IMAGE:
                    case IMAGE_TAG_URL_IMAGE: {
                        // Both image tags share one factory, which reads the tag again to choose
                        // between imageId and imageUrl.
                        ImageComponentEntity entity = createImageComponentEntity(item, parent);
                        if (entity.getNature() == 0) {
                            elements.add(entity);
                        }
                        break;
                    }
                    case LINE_TAG: {
                        // Added without a nature check; the rule takes no attributes.
                        elements.add(createLineComponentEntity(item));
                        break;
                    }
                    case NOTE_TAG: {
                        // Same policy as div: result 2 rejects the card, result 1 drops the note.
                        NoteComponentEntity entity = createNoteComponentEntity(item, parent);
                        if (entity.getNature() == 2) {
                            return entityWithNature(cardEntity, 2);
                        } else if (entity.getNature() == 0) {
                            elements.add(entity);
                        }
                        break;
                    }
                    case ACTION_TAG: {
                        // Actions are stricter than other elements: result 1 as well as 2 ends the
                        // parse, so an action block with no buttons makes the card result 1.
                        ActionComponentEntity entity = createActionComponentEntity(item);
                        if (entity.getNature() == 2) {
                            return entityWithNature(cardEntity, 2);
                        } else if (entity.getNature() == 1) {
                            return entityWithNature(cardEntity, 1);
                        } else {
                            elements.add(entity);
                        }
                        break;
                    }
                    default: {
                        // An unknown element tag rejects the whole card with result 2 rather than
                        // skipping just that element.
                        YLog.i(TAG, "CardException parse illegal tag: " + tag);
                        return entityWithNature(cardEntity, 2);
                    }
                }
            }
            cardEntity.setElements(elements);

            try {
                // Keyword and link are read only after the elements loop succeeds, so a card that
                // returned early above never has them set.
                if (object.has(CARD_ATTR_KEYWORD)) {
                    cardEntity.setKeyword(object.getString(CARD_ATTR_KEYWORD));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException parse optional: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            try {
                if (object.has(CARD_ATTR_LINK)) {
                    // A card-level link with an empty or missing "url" gets result 1 from the
                    // factory and is simply not attached.
                    UrlComponentEntity entity = createUrlComponentEntity(object.getJSONObject(CARD_ATTR_LINK));
                    if (entity.getNature() == 0) {
                        cardEntity.setHref(entity);
                    }
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException parse optional: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // Uncaught JSONExceptions from required reads land here: missing elements, an element
            // that is not an object, or a missing tag.
            YLog.i(TAG, "CardException parse required: " + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(cardEntity, 1);
        }
        // Reached only when every element either parsed or was quietly dropped; an elements list
        // emptied by drops still yields 0.
        return entityWithNature(cardEntity, 0);
    }

    /**
     * 消息模版解析方法集合
     *
     */
    public static ActionComponentEntity createActionComponentEntity(JSONObject content) {
        // Failure paths below each return a result: 1 for a missing or empty "actions" array or a
        // JSON type error, 2 for a non-button entry or a failed button.
        ActionComponentEntity componentEntity = new ActionComponentEntity();
        try {
            componentEntity.setTag(ACTION_TAG);
            if (content.has(ACTION_LAYOUT)) {
                // Optional; when absent the entity keeps its default layout, and an unknown string
                // maps to 0.
                componentEntity.setLayoutType(getActionLayoutByValue(content.getString(ACTION_LAYOUT)));
            }
            JSONArray array = content.getJSONArray(ACTION_ELEMENTS);
            if (array.length() <= 0) {
                YLog.i(TAG, "CardException createActionComponentEntity required: elements length is 0");
                return entityWithNature(componentEntity, 1);
            }
            List<InteractiveComponentEntity> elements = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String tag = item.getString(COMPONENT_TAG);
                // The tag is non-null here because getString returns a value or throws.
                if (tag.equals(BUTTON_TAG)) {
                    ButtonComponentEntity entity = createButtonComponentEntity(item);
                    // Both failing results from a button become 2 here, so a button with a bad
                    // title or event rejects the action, and parse then rejects the whole card
                    // with 2.
                    if (entity.getNature() == 2) {
                        return entityWithNature(componentEntity, 2);
                    } else if (entity.getNature() == 1) {
                        return entityWithNature(componentEntity, 2);
                    }
                    elements.add(entity);
                } else {
                    YLog.i(TAG, "CardException createActionComponentEntity illegal tag: " + tag);
                    return entityWithNature(componentEntity, 2);
                }
            }
            componentEntity.setActions(elements);
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createActionComponentEntity required: " + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    /**
     * Maps the layout string: "bisected" 1, "trisection" 2, "flow" 3, anything else 0.
     */
    public static int getActionLayoutByValue(String value) {
        switch (value) {
            case "bisected":
                return 1;
            case "trisection":
                return 2;
            case "flow":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Reads an optional link, value and popup from the same object and derives actionType: 1 when
     * a usable link was found, otherwise 0 when a non-empty value object was found, otherwise -1.
     * Example: {"link":{"url":"x"},"value":{"k":1}} gives 1 because the link check comes first.
     */
    public static EventComponentEntity createEventComponentEntity(JSONObject content) {
        EventComponentEntity componentEntity = new EventComponentEntity();
        try {
            // isNull makes an explicit "link": null count as absent instead of throwing from
            // getJSONObject; an empty object {} is also skipped.
            if (content.has(EVENT_LINK) && !content.isNull(EVENT_LINK)) {
                JSONObject link = content.getJSONObject(EVENT_LINK);
                if (link.length() != 0) {
                    UrlComponentEntity entity = createUrlComponentEntity(link);
                    // A link whose url is missing or empty fails the whole event with 1 rather
                    // than being ignored.
                    if (entity.getNature() == 1) {
                        return entityWithNature(componentEntity, 1);
                    }
                    componentEntity.setUrlComponent(entity);
                }
            }
            if (content.has(EVENT_VALUE) && !content.isNull(EVENT_VALUE)) {
                // A non-object value, such as a string, throws and fails the event with 1.
                JSONObject value = content.getJSONObject(EVENT_VALUE);
                if (value.length() != 0) {
                    componentEntity.setValue(value);
                }
            }
            if (content.has(EVENT_CONFIRM)) {
                // The popup's result is passed up unchanged: wrong tags give 2, a popup with
                // neither title nor text gives 1.
                ConfirmComponentEntity entity = createConfirmComponentEntity(content.getJSONObject(EVENT_CONFIRM));
                if (entity.getNature() == 1) {
                    return entityWithNature(componentEntity, 1);
                } else if (entity.getNature() == 2) {
                    return entityWithNature(componentEntity, 2);
                }
                componentEntity.setConfirmComponent(entity);
            }
            // Order matters: a link wins over a value, and since failing parts returned early, any
            // component set by this point parsed with 0.
            if (componentEntity.getUrlComponent() != null) {
                componentEntity.setActionType(1);
            } else if (componentEntity.getValue() != null) {
                componentEntity.setActionType(0);
            } else { // not define event type
                componentEntity.setActionType(-1);
            }
        } catch (JSONException e) {
            // A type error in any of the three keys ends here with result 1; the button passes
            // that on, and createActionComponentEntity turns it into 2.
            YLog.i(TAG, "CardException createEventComponentEntity optional: " + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    public static ConfirmComponentEntity createConfirmComponentEntity(JSONObject content) {
        ConfirmComponentEntity componentEntity = new ConfirmComponentEntity();
        try {
            // The tag is required and must be "confirm": any other tag gives 2, a missing tag
            // throws and gives 1.
            String tag = content.getString(COMPONENT_TAG);
            if (!tag.equals(CONFIRM_TAG)) {
                return entityWithNature(componentEntity, 2);
            }
            componentEntity.setTag(CONFIRM_TAG);
            if (content.has(CONFIRM_TITLE)) {
                // A title, if present, must be a plainText object; a simpleMd title is rejected
                // with 2, unlike headers and fields, which accept both.
                JSONObject title = content.getJSONObject(CONFIRM_TITLE);
                String text = title.getString(COMPONENT_TAG);
                if (!TextUtils.equals(text, TEXT_TAG_PLAIN_TEXT)) {
                    YLog.i(TAG, "CardException createConfirmComponentEntity illegal tag: " + text);
                    return entityWithNature(componentEntity, 2);
                } else {
                    TextComponentEntity textComponentEntity = createTextComponentEntity(title);
                    // createTextComponentEntity gives 1 when "content" is missing, which fails the
                    // popup with 1.
                    if (textComponentEntity.getNature() == 1) {
                        return entityWithNature(componentEntity, 1);
                    }
                    componentEntity.setTitle(textComponentEntity);
                }
            }
            if (content.has(CONFIRM_CONTENT)) {
                // The body is read from the key "text" and follows the same plainText-only rule as
                // the title.
                JSONObject text = content.getJSONObject(CONFIRM_CONTENT);
                String tText = text.getString(COMPONENT_TAG);
                if (!TextUtils.equals(tText, TEXT_TAG_PLAIN_TEXT)) {
                    YLog.i(TAG, "CardException createConfirmComponentEntity  content illegal tag: "
                            + tText);
                    return entityWithNature(componentEntity, 2);
                } else {
                    TextComponentEntity textComponentEntity = createTextComponentEntity(text);
                    if (textComponentEntity.getNature() == 1) {
                        return entityWithNature(componentEntity, 1);
                    }
                    componentEntity.setContent(textComponentEntity);
                }

            }
            // At least one of title or body is required; {"tag":"confirm"} alone gives 1.
            if (componentEntity.getContent() == null && componentEntity.getTitle() == null) {
                return entityWithNature(componentEntity, 1);
            }
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createConfirmComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    public static ButtonComponentEntity createButtonComponentEntity(JSONObject content) {
        ButtonComponentEntity componentEntity = new ButtonComponentEntity();
        try {
            componentEntity.setTag(BUTTON_TAG);
            // The title object is required; its absence throws into the catch and gives 1.
            JSONObject title = content.getJSONObject(BUTTON_TITLE);
            String tag = title.getString(COMPONENT_TAG);
            // Only plainText titles are allowed; "simpleMd" gives 2.
            if (!TextUtils.equals(tag, TEXT_TAG_PLAIN_TEXT)) {
                YLog.i(TAG, "CardException createButtonComponentEntity illegal tag: " + tag);
                return entityWithNature(componentEntity, 2);
            }
            TextComponentEntity textComponentEntity = createTextComponentEntity(title);
            if (textComponentEntity.getNature() == 1) {
                return entityWithNature(componentEntity, 1);
            } else {
                componentEntity.setTextComponent(textComponentEntity);
            }
            // Optional style; when absent the entity default stays, and an unknown string maps to
            // 1 through getButtonTypeByValue.
            if (content.has(BUTTON_LEVEL)) {
                String level = content.getString(BUTTON_LEVEL);
                componentEntity.setButtonType(getButtonTypeByValue(level));
            }
            // The button's own JSON is passed, so its "link", "value" and "popup" keys form the
            // event; a button with none of them still gets an event with actionType -1.
            EventComponentEntity eventEntity = createEventComponentEntity(content);
            if (eventEntity.getNature() == 1) {
                return entityWithNature(componentEntity, 1);
            } else if (eventEntity.getNature() == 2) {
                return entityWithNature(componentEntity, 2);
            }
            componentEntity.setEventComponentEntity(eventEntity);
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createButtonComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    /**
     * Maps "primary" 0, "danger" 2, "frameless" 3, and everything else, including an empty string,
     * to 1.
     */
    public static int getButtonTypeByValue(String level) {
        switch (level) {
            case "primary":
                return 0;
            case "frameless":
                return 3;
            case "danger":
                return 2;
            default:
                return 1;
        }
    }

    public static NoteComponentEntity createNoteComponentEntity(JSONObject content,
                                                                ChatMessageEntity parent) {
        NoteComponentEntity componentEntity = new NoteComponentEntity();
        try {
            componentEntity.setTag(NOTE_TAG);
            // Required non-empty array: a missing key throws and gives 1, an empty one returns 1.
            JSONArray array = content.getJSONArray(NOTE_ATTR_ELEMENTS);
            if (array.length() <= 0) {
                YLog.i(TAG, "CardException createNoteComponentEntity required: elements length is 0");
                return entityWithNature(componentEntity, 1);
            }
            List<ComponentEntity> elements = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String tag = item.getString(COMPONENT_TAG);
                // 0/1: text elements, 2/3: image elements, -1: unsupported
                int type;
                // Mapping the tag to a small code first lets both text tags share one branch and
                // both image tags share another.
                switch (tag) {
                    case TEXT_TAG_PLAIN_TEXT:
                        type = 0;
                        break;
                    case TEXT_TAG_SIMPLE_MD:
                        type = 1;
                        break;
                    case IMAGE_TAG_IMAGE:
                        type = 2;
                        break;
                    case IMAGE_TAG_URL_IMAGE:
                        type = 3;
                        break;
                    default:
                        type = -1;
                        break;
                }
                // Children that fail are dropped whatever their result; only an unknown tag
                // rejects the note with 2.
                if (type == 0
                        || type == 1) {
                    TextComponentEntity entity = createTextComponentEntity(item);
                    if (entity.getNature() == 0) {
                        elements.add(entity);
                    }
                } else if (type == 2
                        || type == 3) {
                    // The parent message is passed so the image can be resolved against it.
                    ImageComponentEntity entity = createImageComponentEntity(item, parent);
                    if (entity.getNature() == 0) {
                        elements.add(entity);
                    }
                } else {
                    YLog.i(TAG, "CardException createNoteComponentEntity illegal tag: " + tag);
                    return entityWithNature(componentEntity, 2);
                }
            }
            // As with div, the list may be empty after drops and the note still gets 0.
            componentEntity.setElements(elements);
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createNoteComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    /**
     * The JSON is ignored and no nature is set here, so the entity keeps whatever value it was
     * constructed with.
     */
    public static LineComponentEntity createLineComponentEntity(JSONObject content) {
        LineComponentEntity entity = new LineComponentEntity();
        entity.setTag(LINE_TAG);
        return entity;
    }


    public static MarkDownComponentEntity createMarkDownComponentEntity(JSONObject content,
                                                                        ChatMessageEntity parent) {
        MarkDownComponentEntity componentEntity = new MarkDownComponentEntity();
        try {
            componentEntity.setTag(MARKDOWN_TAG);
            // "content" is required and must be non-empty: a missing key gives 1 through the
            // catch, "" gives 1 directly.
            String markdown = content.getString(MARKDOWN_ATTR_CONTENT);
            if (TextUtils.isEmpty(markdown)) {
                YLog.i(TAG, "CardException createMarkDownComponentEntity required: "
                        + "content is empty");
                return entityWithNature(componentEntity, 1);
            }
            // Set before link rewriting so the raw text stays stored if the optional href block
            // fails.
            componentEntity.setContent(markdown);
            // Each occurrence of ![alt](target) triggers one addImageInfoEntity call, built from
            // the target via ChatMsgParseUtil with the parent message.
            Matcher imageMatcher = IMAGE_PATTERN.matcher(markdown);
            while (imageMatcher.find()) {
                // Group 1 spans the whole ![...](...) match, so these are the bounds of the image
                // syntax in the text.
                YLog.i(TAG, "CardException createMarkDownComponentEntity imageMatcher start = "
                        + imageMatcher.start(1) + "，end = " + imageMatcher.end(1));
                // Group 3 is the text between the parentheses; for "![x](abc)" the substring
                // passed on is "abc".
                componentEntity.addImageInfoEntity(ChatMsgParseUtil.getCardImageInfoEntity(parent,
                        markdown.substring(imageMatcher.start(3), imageMatcher.end(3))));
            }

            try {
                // Each key of the href object names a link; entries whose url is empty are
                // skipped, so their "$key" targets become "" in parseUrl.
                if (content.has(MARKDOWN_ATTR_HREF)) {
                    JSONObject href = content.getJSONObject(MARKDOWN_ATTR_HREF);
                    for (Iterator<String> iter = href.keys(); iter.hasNext(); ) {
                        String name = iter.next();
                        // A value that is not an object throws: entries collected before it stay
                        // in the map, but setContent below is skipped, so the content keeps its
                        // raw "$key" targets.
                        JSONObject itemHref = href.getJSONObject(name);
                        UrlComponentEntity entity = createUrlComponentEntity(itemHref);
                        if (entity.getNature() == 0) {
                            componentEntity.putUrlComponentEntity(name, entity);
                        }
                    }
                    // Example: content "[Docs]($doc)" with href {"doc":{"url":"x"}} becomes
                    // "[Docs](x)".
                    componentEntity.setContent(parseUrl(markdown,
                            componentEntity.getUrlComponentEntityMap()));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createMarkDownComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }

        } catch (JSONException e) {
            YLog.i(TAG, "CardException createMarkDownComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    /**
     * Collects the distinct keys of all [text]($key) links in first-seen order, then replaces each
     * "$key" with the link's androidUrl when non-empty, else its url, else "". Keys missing from
     * the map also become "", e.g. "[a]($k)" with an empty map gives "[a]()".
     */
    private static String parseUrl(String linkparseContent,
                                   Map<String, UrlComponentEntity> linkMap) {
        Matcher linkMatcher = DIFFERENT_LINK_PATTERN.matcher(linkparseContent);
        // LinkedHashSet makes each key get replaced once even if it appears in several links, and
        // keeps the order of first appearance.
        Set<String> urlKeys = new LinkedHashSet<>();
        while (linkMatcher.find()) {
            YLog.i(TAG, "CardException createMarkDownComponentEntity linkMatcher start = "
                    + linkMatcher.start(1) + "，end = " + linkMatcher.end(1));
            urlKeys.add(linkparseContent.substring(linkMatcher.start(3), linkMatcher.end(3)));
        }
        String result = linkparseContent;
        for (String urlKey : urlKeys) {
            UrlComponentEntity urlComponentEntity = linkMap.get(urlKey);
            String url = "";
            if (urlComponentEntity != null) {
                url = urlComponentEntity.getAndroidUrl();
                // androidUrl takes priority; url is the fallback, and "" is used when both are
                // empty.
                if (TextUtils.isEmpty(url)) {
                    url = urlComponentEntity.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                }
            }
            // String.replace swaps every literal occurrence of "$key" anywhere in the text, not
            // only the ones inside matched links.
            result = result.replace("$" + urlKey, url);
        }
        return result;
    }

    public static ContentComponentEntity createContentComponentEntity(JSONObject content,
                                                                      ChatMessageEntity parent) {
        ContentComponentEntity componentEntity = new ContentComponentEntity();
        try {
            componentEntity.setTag(CONTENT_TAG);
            // Required non-empty "fields": a missing key gives 1, an empty array gives 1.
            JSONArray array = content.getJSONArray(CONTENT_ATTR_FIELDS);
            if (array.length() <= 0) {
                YLog.i(TAG, "CardException createContentComponentEntity required: "
                        + "elements length is 0");
                return entityWithNature(componentEntity, 1);
            }
            List<FieldComponentEntity> elements = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String tag = item.getString(COMPONENT_TAG);
                // Only "field" entries are allowed; any other tag gives 2, which parse turns into
                // a rejected card.
                if (TextUtils.equals(tag, FIELD_TAG)) {
                    FieldComponentEntity entity = createFieldComponentEntity(item);
                    // A field with result 1, for example one without isShort, is dropped; result
                    // 2, a text tag other than plainText or simpleMd, rejects the div.
                    if (entity.getNature() == 2) {
                        return entityWithNature(componentEntity, 2);
                    } else if (entity.getNature() == 0) {
                        elements.add(entity);
                    }
                } else {
                    YLog.i(TAG, "CardException createContentComponentEntity illegal tag: " + tag);
                    return entityWithNature(componentEntity, 2);
                }
            }
            componentEntity.setFields(elements);
            try {
                // The optional extra image is attached only when it parses with 0; a failing one
                // is dropped without affecting the div.
                if (content.has(CONTENT_ATTR_EXTRA)) {
                    ImageComponentEntity entity = createImageComponentEntity(content.getJSONObject(
                            CONTENT_ATTR_EXTRA), parent);
                    if (entity.getNature() == 0) {
                        componentEntity.setExtra(entity);
                    }
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createContentComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }

        } catch (JSONException e) {
            YLog.i(TAG, "CardException createContentComponentEntity required: " + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    public static UrlComponentEntity createUrlComponentEntity(JSONObject content) {
        UrlComponentEntity componentEntity = new UrlComponentEntity();
        try {
            componentEntity.setTag(URL_TAG);
            // A missing "url" throws into the outer catch and gives 1; an empty string returns 1
            // directly. Card links and href entries skip a link with 1, while
            // createEventComponentEntity fails the event.
            String url = content.getString(URL_ATTR_URL);
            if (TextUtils.isEmpty(url)) {
                YLog.i(TAG, "CardException createUrlComponentEntity required: url is empty");
                return entityWithNature(componentEntity, 1);
            }
            componentEntity.setUrl(url);
            try {
                // androidUrl is optional and stored as given, even when empty; parseUrl then falls
                // back to url.
                if (content.has(URL_ATTR_ANDROID_URL)) {
                    componentEntity.setAndroidUrl(content.getString(URL_ATTR_ANDROID_URL));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createUrlComponentEntity optional: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createUrlComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    public static ImageComponentEntity createImageComponentEntity(JSONObject content,
                                                                  ChatMessageEntity parent) {
        ImageComponentEntity componentEntity = new ImageComponentEntity();
        try {
            componentEntity.setTag(IMAGE_TAG);
            // The JSON tag picks the source: image reads imageId, urlImage reads imageUrl; any
            // other tag gives type 0 and result 2.
            int type = getImageTypeByTag(content.getString(COMPONENT_TAG));
            componentEntity.setType(type);
            if (type == 1) {
                // imageId is required for type 1; the info entity is then resolved from the parent
                // message by that id.
                String imageId = content.getString(IMAGE_ATTR_IMAGE_ID);
                if (TextUtils.isEmpty(imageId)) {
                    YLog.i(TAG, "CardException createImageComponentEntity required: "
                            + "imageId is empty");
                    return entityWithNature(componentEntity, 1);
                }
                componentEntity.setImageId(imageId);
                componentEntity.setImageInfoEntity(ChatMsgParseUtil.getCardImageInfoEntity(parent,
                        imageId));
            } else if (type == 2) {
                // imageUrl is required for type 2; missing throws and gives 1, empty returns 1.
                String imageUrl = content.getString(IMAGE_ATTR_IMAGE_URL);
                if (TextUtils.isEmpty(imageUrl)) {
                    YLog.i(TAG, "CardException createImageComponentEntity required: " +
                            "imageUrl is empty");
                    return entityWithNature(componentEntity, 1);
                }
                componentEntity.setImageUrl(imageUrl);
                try {
                    // Width and height share one try, so a non-integer width skips reading height
                    // as well.
                    if (content.has(IMAGE_ATTR_WIDTH)) {
                        componentEntity.setWidth(content.getInt(IMAGE_ATTR_WIDTH));
                    }
                    if (content.has(IMAGE_ATTR_HEIGHT)) {
                        componentEntity.setHeight(content.getInt(IMAGE_ATTR_HEIGHT));
                    }
                } catch (JSONException e) {
                    YLog.i(TAG, "CardException createImageComponentEntity optional: "
                            + e.getLocalizedMessage());
                    e.printStackTrace();
                }
                // Built after the size is read so the lookup receives whatever width and height
                // the entity now holds.
                componentEntity.setImageInfoEntity(ChatMsgParseUtil.getCardUrlImageInfoEntity(parent,
                        imageUrl, componentEntity.getWidth(), componentEntity.getHeight()));
            } else {
                return entityWithNature(componentEntity, 2);
            }

            try {
                // Previewable defaults to true when the key is absent; a present but non-boolean
                // value is logged and setPreviewAble is not called.
                if (content.has(IMAGE_ATTR_IS_PREVIEW_ABLE)) {
                    componentEntity.setPreviewAble(content.getBoolean(IMAGE_ATTR_IS_PREVIEW_ABLE));
                } else {
                    componentEntity.setPreviewAble(true);
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createImageComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }
            try {
                if (content.has(IMAGE_ATTR_TITLE)) {
                    JSONObject title = content.getJSONObject(IMAGE_ATTR_TITLE);
                    String tag = title.getString(COMPONENT_TAG);
                    // Titles with any other tag are ignored, and a title that fails to parse is
                    // dropped; neither changes the image's result.
                    if ((TextUtils.equals(tag, TEXT_TAG_PLAIN_TEXT))
                            || (TextUtils.equals(tag, TEXT_TAG_SIMPLE_MD))) {
                        TextComponentEntity entity = createTextComponentEntity(title);
                        if (entity.getNature() == 0) {
                            componentEntity.setTitle(entity);
                        }
                    }
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createImageComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }
            try {
                // Optional mode; only "tile" maps to 1.
                if (content.has(IMAGE_ATTR_MODE)) {
                    String mode = content.getString(IMAGE_ATTR_MODE);
                    componentEntity.setMode(getImageModeTypeByValue(mode));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createImageComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createImageComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    /**
     * "tile" gives 1; "cropCenter" and any other value give 0.
     */
    public static int getImageModeTypeByValue(String mode) {
        switch (mode) {
            case IMAGE_MODE_TILE:
                return 1;
            default:
                return 0;
        }
    }

    public static TextComponentEntity createTextComponentEntity(JSONObject content) {
        TextComponentEntity componentEntity = new TextComponentEntity();
        try {
            componentEntity.setTag(TEXT_TAG);
            // The type comes from the tag, simpleMd 1 and any other tag 0, so this factory does
            // not reject unexpected tags itself; its callers in this class check the tag first.
            int type = getTextContentTypeByTag(content.getString(COMPONENT_TAG));
            componentEntity.setType(type);
            // "content" is required: a missing key throws and gives 1, but an empty string is
            // accepted.
            String text = content.getString(TEXT_ATTR_CONTENT);
            componentEntity.setContent(text);
            try {
                if (content.has(TEXT_ATTR_LINES)) {
                    // Optional line count; a non-integer value is logged and ignored.
                    componentEntity.setLines(content.getInt(TEXT_ATTR_LINES));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createTextComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }

            try {
                // links are only resolved for simple markdown text
                if (type == 1 && content.has(TEXT_ATTR_HREF)) {
                    // Same href handling as markdown: entries with an empty url are skipped, and a
                    // non-object entry stops the loop and leaves the content unrewritten.
                    JSONObject href = content.getJSONObject(TEXT_ATTR_HREF);
                    for (Iterator<String> iter = href.keys(); iter.hasNext(); ) {
                        String name = iter.next();
                        JSONObject itemHref = href.getJSONObject(name);
                        UrlComponentEntity entity = createUrlComponentEntity(itemHref);
                        if (entity.getNature() == 0) {
                            componentEntity.putUrlComponentEntity(name, entity);
                        }
                    }
                    // Rewrites from the original text, so "$key" targets in a simpleMd string
                    // become real link targets.
                    componentEntity.setContent(parseUrl(text,
                            componentEntity.getUrlComponentEntityMap()));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createTextComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }

        } catch (JSONException e) {
            YLog.i(TAG, "CardException createTextComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    public static FieldComponentEntity createFieldComponentEntity(JSONObject content) {
        FieldComponentEntity componentEntity = new FieldComponentEntity();
        try {
            componentEntity.setTag(FIELD_TAG);
            // isShort is required: a missing or non-boolean value gives 1, which the div treats as
            // a reason to drop this field.
            boolean isShort = content.getBoolean(FIELD_ATTR_IS_SHORT);
            componentEntity.setShort(isShort);
            JSONObject text = content.getJSONObject(FIELD_ATTR_TEXT);
            String tag = text.getString(COMPONENT_TAG);
            // Field text accepts plainText or simpleMd; anything else gives 2, which rejects the
            // div and then the card.
            if (!TextUtils.equals(tag, TEXT_TAG_PLAIN_TEXT)
                    && !TextUtils.equals(tag, TEXT_TAG_SIMPLE_MD)) {
                YLog.i(TAG, "CardException createFieldComponentEntity illegal tag: " + tag);
                return entityWithNature(componentEntity, 2);
            }
            TextComponentEntity entity = createTextComponentEntity(text);
            // Text fails only with 1, for missing content, which is passed up as 1.
            if (entity.getNature() == 1) {
                return entityWithNature(componentEntity, 1);
            }
            componentEntity.setText(entity);
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createFieldComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    public static HeaderComponentEntity createHeaderComponentEntity(JSONObject content) {
        HeaderComponentEntity componentEntity = new HeaderComponentEntity();
        try {
            componentEntity.setTag(HEADER_TAG);
            // The title object is required; its absence gives 1, and parse then leaves the card
            // without a header.
            JSONObject title = content.getJSONObject(HEADER_ATTR_TITLE);
            String tag = title.getString(COMPONENT_TAG);
            // Same tag rule as fields: plainText or simpleMd, else 2, which rejects the whole card
            // in parse.
            if (!TextUtils.equals(tag, TEXT_TAG_PLAIN_TEXT)
                    && !TextUtils.equals(tag, TEXT_TAG_SIMPLE_MD)) {
                YLog.i(TAG, "CardException createHeaderComponentEntity illegal tag: " + tag);
                return entityWithNature(componentEntity, 2);
            }
            TextComponentEntity entity = createTextComponentEntity(title);
            if (entity.getNature() == 1) {
                return entityWithNature(componentEntity, 1);
            }
            componentEntity.setTitle(entity);
            try {
                if (content.has(HEADER_ATTR_THEME)) {
                    // Optional theme; unknown names map to 0.
                    String theme = content.getString(HEADER_ATTR_THEME);
                    componentEntity.setTheme(getTitleThemeTypeByValue(theme));
                }
            } catch (JSONException e) {
                YLog.i(TAG, "CardException createHeaderComponentEntity optional: "
                        + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } catch (JSONException e) {
            YLog.i(TAG, "CardException createHeaderComponentEntity required: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            return entityWithNature(componentEntity, 1);
        }
        return entityWithNature(componentEntity, 0);
    }

    /**
     * Maps the nine theme names to 1 through 9 in declaration order and anything else to 0; e.g.
     * "red" gives 6.
     */
    public static int getTitleThemeTypeByValue(String value) {
        switch (value) {
            case HEADER_THEME_MAIN:
                return 1;
            case HEADER_THEME_GREEN:
                return 2;
            case HEADER_THEME_PINK:
                return 3;
            case HEADER_THEME_ORANGE:
                return 4;
            case HEADER_THEME_GOLD:
                return 5;
            case HEADER_THEME_RED:
                return 6;
            case HEADER_THEME_PURPLE:
                return 7;
            case HEADER_THEME_GRAY:
                return 8;
            case HEADER_THEME_BLUE:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Only simpleMd gives 1; plainText and any unknown tag give 0.
     */
    public static int getTextContentTypeByTag(String tag) {
        switch (tag) {
            case TEXT_TAG_SIMPLE_MD:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * image gives 1, urlImage 2, anything else 0, which createImageComponentEntity rejects with 2.
     */
    public static int getImageTypeByTag(String tag) {
        switch (tag) {
            case IMAGE_TAG_IMAGE:
                return 1;
            case IMAGE_TAG_URL_IMAGE:
                return 2;
            default:
                return 0;
        }
    }

}
