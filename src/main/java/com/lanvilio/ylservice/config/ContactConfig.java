/*
 * Turns contact-screen configuration into yes/no answers about which entries to display. Each
 * getter in the nested View class hands a section key and an item name to isViewShow, which is
 * inherited from BaseConfig, and returns its result unchanged. Whatever lookup and default
 * behaviour BaseConfig has therefore applies to every entry. Two sections are queried: the contact
 * list page and the contact detail page. No state is held here beyond constant strings.
 */
package com.lanvilio.ylservice.config;

public class ContactConfig extends BaseConfig {


    /**
     * Static holder only: callers use ContactConfig.View.isShowX() with no instance, and no call
     * order is required.
     */
    public static class View {
        /**
         * Section key for the contact list page. The constants from COMPANY_CONTACT to
         * JOIN_ENTERPRICE are item names used under it, except PHONE_EXTENSION, which the getters
         * pair only with the detail-page key.
         */
        private final static String CONTACT_VIEW_CONTACT_PAGE = "contact.view.contact_page";
        private final static String COMPANY_CONTACT = "company_contact";
        private final static String FOLLOW = "follow";
        private final static String MY_GROUP_CHAT = "my_group_chat";
        private final static String PHONE_EXTENSION = "phone_extension";
        private final static String SERVICE_ACCOUNT = "service_account";
        private final static String MEETING_ROOM = "meeting_room";
        private final static String PRIVATE_ADDRESS_BOOK = "private_address_book";
        private final static String EXTERNAL = "external";
        private final static String ENTERPRICE_APPLY_CHECK = "enterprice_apply_check";
        private final static String INVITE_INTO_ENTERPRICE = "invite_into_enterprice";
        private final static String JOIN_ENTERPRICE = "join_enterprice";

        /**
         * Section key for the detail page; the item names MORE through PHONE_CALL below are
         * combined only with this key.
         */
        private final static String CONTACT_VIEW_CONTACT_DETAIL_PAGE = "contact.view.contact_detail_page";
        private final static String MORE = "more";
        private final static String CHAT = "chat";
        private final static String MEETING_NOW = "meeting_now";
        private final static String PHONE_CALL = "phone_call";

        /**
         * Reuses the FOLLOW item name from the list-page group, so this differs from isShowFollow
         * only by the section key passed.
         */
        public static boolean isShowDetailFollow() {
            return isViewShow(CONTACT_VIEW_CONTACT_DETAIL_PAGE, FOLLOW);
        }

        public static boolean isShowDetailMore() {
            return isViewShow(CONTACT_VIEW_CONTACT_DETAIL_PAGE, MORE);
        }

        public static boolean isShowDetailChat() {
            return isViewShow(CONTACT_VIEW_CONTACT_DETAIL_PAGE, CHAT);
        }

        public static boolean isShowDetailMeetingNow() {
            return isViewShow(CONTACT_VIEW_CONTACT_DETAIL_PAGE, MEETING_NOW);
        }

        public static boolean isShowDetailPhoneCall() {
            return isViewShow(CONTACT_VIEW_CONTACT_DETAIL_PAGE, PHONE_CALL);
        }

        /**
         * Looks PHONE_EXTENSION up under the detail-page section; no getter pairs it with the
         * list-page key.
         */
        public static boolean isShowPhoneExtension() {
            return isViewShow(CONTACT_VIEW_CONTACT_DETAIL_PAGE, PHONE_EXTENSION);
        }


        public static boolean isShowCompanyContact() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, COMPANY_CONTACT);
        }
        public static boolean isShowFollow() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, FOLLOW);
        }

        public static boolean isShowMyGroup() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, MY_GROUP_CHAT);
        }

        public static boolean isShowServiceAccount() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, SERVICE_ACCOUNT);
        }

        public static boolean isShowMeetingRoom() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, MEETING_ROOM);
        }

        public static boolean isShowPrivateAddressBook() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, PRIVATE_ADDRESS_BOOK);
        }

        public static boolean isShowExternal() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, EXTERNAL);
        }
        public static boolean isShowEnterpriceApplyCheck() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, ENTERPRICE_APPLY_CHECK);
        }
        public static boolean isShowInviteIntoEnterprice(){
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, INVITE_INTO_ENTERPRICE);
        }
        public static boolean isShowJoinEnterprice() {
            return isViewShow(CONTACT_VIEW_CONTACT_PAGE, JOIN_ENTERPRICE);
        }
    }
}
