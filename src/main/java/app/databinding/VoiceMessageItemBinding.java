/*
 * Exposes the views of a voice message item: a root frame, a progress layout, a voice replay view,
 * a send-state view and a duration text. It holds a call message in mViewModel, with no setter or
 * observable field declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.CallMessage;

public abstract class VoiceMessageItemBinding extends ViewDataBinding {
	public CallMessage mViewModel;
	public final android.widget.FrameLayout rootFrame;
	public final com.lorvavan.chat.ui.widgets.recorder.ProgressLinearLayout progressLayout;
	public final com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView voiceReplayView;
	public final com.lorvavan.chat.module.chat.content.adapter.SendStateView sendStateView;
	public final android.widget.TextView durationText;

	/**
	 * Arguments are assigned to fields of the same name. The custom view types differ, so an
	 * argument in the wrong position fails to compile, except where two parameters share a type.
	 */
	public VoiceMessageItemBinding(Object component, View view, android.widget.FrameLayout rootFrame, com.lorvavan.chat.ui.widgets.recorder.ProgressLinearLayout progressLayout, com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView voiceReplayView, com.lorvavan.chat.module.chat.content.adapter.SendStateView sendStateView, android.widget.TextView durationText) 
	{ 
		super(component, view, 0);
		this.rootFrame = rootFrame;
		this.progressLayout = progressLayout;
		this.voiceReplayView = voiceReplayView;
		this.sendStateView = sendStateView;
		this.durationText = durationText;
	}
}
