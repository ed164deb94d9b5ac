/*
 * Declares the abstract contract for chat content: building a bubble path, copying and filtering,
 * many nullable state, queue and style getters, and the reload and refresh hooks that the content
 * listeners call. It also acts as a service container, resolving single services and sets of
 * services through getProvider and getSetProvider.
 */
package com.lorvavan.chat.module.chat.content

import android.graphics.Path
import scheduling.Work
import g8.ServiceContainer
import j6.ContentSource
import mh.MessageItem

public abstract class ChatContent : ServiceContainer, ContentSource {
    /**
     * Two constructors, one with no arguments and one taking a Long that this class does not
     * store.
     */
    public constructor()

    public constructor(value: Long)

    public abstract fun buildBubblePath(spanArea: Float, replyArea: Float, reactArea: Float, statusArea: Float): Path?
    public abstract fun copyContent(): ChatContent
    public abstract fun getAttachState(): rl.ContentState?
    public abstract fun getAvatarQueue(): rl.ContentQueue?
    public abstract fun getBlockState(): rl.ContentState?
    public abstract fun getBubbleStyle(): rl.ContentStyle?
    public abstract fun getCollapseState(): rl.ContentState?
    public abstract fun getCursorState(): rl.ContentState?
    public abstract fun getDeleteQueue(): rl.ContentQueue?
    public abstract fun getDraftState(): rl.ContentState?
    public abstract fun getEditState(): rl.ContentState?
    public abstract fun getExpandState(): rl.ContentState?
    public abstract fun getFilterQueue(): rl.ContentQueue?
    public abstract fun getFooterState(): rl.ContentState?
    public abstract fun getGroupQueue(): rl.ContentQueue?
    public abstract fun getHeaderState(): rl.ContentState?
    public abstract fun getHighlightState(): rl.ContentState?
    public abstract fun getHistoryQueue(): rl.ContentQueue?
    public abstract fun getLastTimestamp(filterState: rl.FilterState): Long
    public abstract fun getLoadState(): rl.ContentState?
    public abstract fun getMarkState(): rl.ContentState?
    public abstract fun getMuteState(): rl.ContentState?
    public abstract fun getOffsetAt(index: Int): Long
    public abstract fun getPendingQueue(): rl.ContentQueue?
    public abstract fun getPinState(): rl.ContentState?
    public abstract fun getPreviewState(): rl.ContentState?
    public abstract fun getPrimaryStatus(): rl.ContentQueue?
    public abstract fun getQuoteState(): rl.ContentState?
    public abstract fun getRangeCode(tailOfEmpty: Int, latestOfEmpty: Int, tailOfLoaded: Int, latestOfLoaded: Int): Long
    public abstract fun getReadState(): rl.ContentState?
    public abstract fun getRecentQueue(): rl.ContentQueue?
    public abstract fun getRecordState(): rl.ContentState?

    public override fun getService(key: Class<*>?): Any? {
        // Returns null when getProvider finds nothing for key; otherwise the provider's current
        // value.
        val provider = getProvider(key) ?: return null
        return provider.get()
    }

    public override fun getServices(key: Class<*>?): Set<*>? {
        // The provider's value is cast to a nullable Set, so null passes through but a non-Set
        // value throws ClassCastException.
        return getSetProvider(key).get() as Set<*>?
    }

    public abstract fun getSelectState(): rl.ContentState?
    public abstract fun getScrollQueue(): rl.ContentQueue?
    public abstract fun getSendQueue(): rl.ContentQueue?
    public abstract fun getSortQueue(): rl.ContentQueue?
    public abstract fun getOnlineState(): rl.ContentState?
    public abstract fun getTitleState(): rl.ContentState?
    public abstract fun getTypeState(): rl.ContentState?
    public abstract fun getTypingQueue(): rl.ContentQueue?
    public abstract fun getUnreadState(): rl.ContentState?
    public abstract fun refreshContent()
    /**
     * ChatContentResetListener and ChatContentSyncListener call reloadContent, while
     * ChatContentRefreshListener calls refreshContent.
     */
    public abstract fun reloadContent()
    public abstract fun replaceMessage(oldMessage: MessageItem, newMessage: MessageItem)
    public abstract fun transformEntry(entry: Work): Work
    public abstract fun transformMessage(messageModel: MessageItem): MessageItem
    /**
     * Whether withFilter and copyContent return a new object or this one is up to each subclass.
     */
    public abstract fun withFilter(style: rl.ContentStyle): ChatContent
}
