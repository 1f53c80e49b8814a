/*
 * Each action is a chain of default methods that ends in an empty one, and each link calls the
 * next. The adapter calls the head of a chain. A list overrides any one link to receive the
 * action; the links after that one are then no longer reached unless the override calls on.
 */
package unnamed;

import com.melremex.admenotapp.data.mail.MailHeader;

import java.util.List;

/**
 * Row actions that MailAdapter reports to its list. The lists name the same action in several
 * ways; each other name is a default that hands on to the name the adapter calls, so a list may
 * override whichever name it uses.
 */
public interface MailItemListener {
    // A row is opened: the adapter's list and the row's position.
    default void onMailClick(List<MailHeader> mails, int position) {
        openEmailView(mails, position);
    }

    default void openEmailView(List<MailHeader> mails, int position) {
        onOpen(mails, position);
    }

    default void onOpen(List<MailHeader> mails, int position) {
    }

    // The swipe menu toggles the read state; state is the row's current state.
    default void onMarkRead(MailHeader mail, String state, int position) {
        // E.g. a swipe reaches onMarkRead and passes through six more names to onMarkReadClick. A
        // list that overrides onMarkAsRead gets it there, and onClassificationSelected,
        // onLinkClick and onMarkReadClick are then never called.
        onToggleReadState(mail, state, position);
    }

    default void onToggleReadState(MailHeader mail, String state, int position) {
        onMarkReadToggle(mail, state, position);
    }

    default void onMarkReadToggle(MailHeader mail, String state, int position) {
        onReadStateToggle(mail, state, position);
    }

    default void onReadStateToggle(MailHeader mail, String state, int position) {
        onMarkAsRead(mail, state, position);
    }

    default void onMarkAsRead(MailHeader mail, String state, int position) {
        onClassificationSelected(mail, state, position);
    }

    default void onClassificationSelected(MailHeader mail, String state, int position) {
        onLinkClick(mail, state, position);
    }

    default void onLinkClick(MailHeader mail, String state, int position) {
        onMarkReadClick(mail, state, position);
    }

    default void onMarkReadClick(MailHeader mail, String state, int position) {
    }

    /**
     * MailAdapter reports share for a right-menu swipe on an unsaved mail, outside saved and
     * deleted lists.
     */
    default void onShare(MailHeader mail, int position) {
        onShareClick(mail, position);
    }

    default void onShareClick(MailHeader mail, int position) {
    }

    // The bookmark of a saved mail is taken off.
    default void onRemoveFromCollection(MailHeader mail) {
        onUnbookmark(mail);
    }

    default void onUnbookmark(MailHeader mail) {
        onUnbookmarkClick(mail);
    }

    default void onUnbookmarkClick(MailHeader mail) {
    }

    // A swipe menu was used; the list closes the row's swipe.
    default void onMenuSwiped(int position, String direction, MailHeader mail) {
        // MailAdapter sends this after every swipe action it reports, so a list can react here
        // whatever the action was.
        closeSwipe(position, direction, mail);
    }

    default void closeSwipe(int position, String direction, MailHeader mail) {
        onCloseSwipe(position, direction, mail);
    }

    default void onCloseSwipe(int position, String direction, MailHeader mail) {
        onOpenBrandLinks(position, direction, mail);
    }

    default void onOpenBrandLinks(int position, String direction, MailHeader mail) {
        onSwipeClosed(position, direction, mail);
    }

    default void onSwipeClosed(int position, String direction, MailHeader mail) {
    }

    default void onReply(MailHeader mail) {
        // The reply button shows only for mails whose brand has replied, in layouts that have it.
        onReplyClick(mail);
    }

    default void onReplyClick(MailHeader mail) {
    }

    default void onDelete(MailHeader mail) {
    }

    // Rows of deleted mails (source 3).
    default void onMailClick(MailHeader mail) {
    }

    /**
     * MailAdapter calls this only for deleted-mail rows, and then reports the long click as
     * handled.
     */
    default void onMailLongClick(MailHeader mail) {
    }

    default void onMailsChanged(List<MailHeader> mails, int page) {
    }

    /**
     * mailId is the mail's id as text, as MailAdapter passes it.
     */
    default void onDeleteClick(MailHeader mail, String mailId, int position) {
    }

    default void onRestoreClick(MailHeader mail, int position) {
    }
}
