/*
 * Exposes a mixer channel to an extension through child value proxies for name, mute, solo,
 * volume, pan and playing notes, plus a send bank when sends are requested. The Object-typed
 * connectToTarget and disconnectFromTarget cast the target to ChannelDocument and either hand each
 * child its matching document value or clear it. The device banks follow the channel's device
 * chain the same way. Both connect and disconnect assert that they run on the document thread.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Channel;
import com.drarovan.extension.controller.api.PlayingNoteArrayValue;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.values.PlayingNoteArrayValueProxy;
import com.drarovan.flt.control_surface.values.RangedValueProxy;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.control_surface.values.StringValueProxy;
import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.Assertions;
import unnamed.FlagListHandler;

/**
 * A mixer channel of the project as an extension sees it: its name, mute, solo, volume and playing notes follow the
 * {@link ChannelDocument} the proxy currently has as its target.
 */
public abstract class ChannelProxy extends DeviceChainProxy implements Channel {
   private final int mPosition;
   private final int mNumSends;
   private final StringValueProxy mName;
   private final SettableBooleanValueProxy mMute;
   private final SettableBooleanValueProxy mSolo;
   protected final RangedValueProxy mVolume;
   protected final RangedValueProxy mPan;
   private final PlayingNoteArrayValueProxy mPlayingNotes;
   /**
    * Stays null when the channel is made with no sends.
    */
   protected SendBankProxy mSendBankProxy;

   protected ChannelProxy(ControlSurfaceObject parent, String key, int position, int numSends) {
      super(parent);
      setKey(key);
      mPosition = position;
      mNumSends = numSends;
      mName = new StringValueProxy(this);
      mMute = new SettableBooleanValueProxy(this);
      mSolo = new SettableBooleanValueProxy(this);
      mVolume = new RangedValueProxy(this);
      mPan = new RangedValueProxy(this);
      mPlayingNotes = new PlayingNoteArrayValueProxy(this);
      addChild(mName);
      addChild(mMute);
      addChild(mSolo);
      addChild(mVolume);
      addChild(mPan);
      addChild(mPlayingNotes);
      // A send count of zero or less creates no send bank, so mSendBankProxy stays null.
      if (numSends > 0) {
         mSendBankProxy = new SendBankProxy(this, numSends);
         addChild(mSendBankProxy);
      }
   }

   /**
    * The prefix of the notifications the program shows for this channel, e.g. "Track".
    */
   protected abstract String getAutomaticNotificationPrefix();

   @Override
   public Class getTargetType() {
      // Reports ChannelDocument as the target type, which the casts in this class rely on.
      return ChannelDocument.class;
   }

   public int getPosition() {
      return mPosition;
   }

   public int getNumSends() {
      return mNumSends;
   }

   /**
    * Casts the current target, giving null when there is none.
    */
   protected ChannelDocument getChannel() {
      return (ChannelDocument) getTarget();
   }

   /**
    * The channel's name as the document has it now, or "" without a channel; on the document thread.
    */
   public String getName() {
      final ChannelDocument channel = getChannel();
      // A null name value also yields ""; any other value is converted with toString.
      final Object name = channel != null ? channel.name().getValue() : null;
      return name != null ? name.toString() : "";
   }

   protected Document getDocumentFromTarget(final ChannelDocument channel) {
      return channel.getDocument();
   }

   @Override
   protected Document getDocumentFromTarget(Object target) {
      // Casts the untyped target and delegates to the ChannelDocument overload; a target of
      // another type throws ClassCastException.
      return getDocumentFromTarget((ChannelDocument) target);
   }

   @Override
   public StringValue name() {
      return mName;
   }

   @Override
   public SettableBooleanValue mute() {
      return mMute;
   }

   @Override
   public SettableBooleanValue solo() {
      return mSolo;
   }

   @Override
   public SettableRangedValue volume() {
      return mVolume;
   }

   @Override
   public SettableRangedValue pan() {
      return mPan;
   }

   @Override
   public PlayingNoteArrayValue playingNotes() {
      return mPlayingNotes;
   }

   protected void connectToTarget(final ChannelDocument channel) {
      assert Assertions.check(isDocumentThread());
      mName.setTarget(channel.name());
      mMute.setTarget(channel.mute());
      mSolo.setTarget(channel.solo());
      mVolume.setTarget(channel.volume());
      mPan.setTarget(channel.pan());
      // Playing notes come from the channel's track object; a channel without one leaves the
      // playing-notes proxy with a null target.
      final FlagListHandler track = channel.getTrackObject();
      mPlayingNotes.setTarget(track != null ? track.noteInput() : null);
      // Points the device banks at the channel's device chain; disconnectFromTarget passes null to
      // detach them.
      connectDeviceBanks(channel.getDeviceChainTarget());
   }

   protected void disconnectFromTarget(final ChannelDocument channel) {
      assert Assertions.check(isDocumentThread());
      // Clears every child proxy that connectToTarget set, so no value keeps following the old
      // channel.
      mName.clearTarget();
      mMute.clearTarget();
      mSolo.clearTarget();
      mVolume.clearTarget();
      mPan.clearTarget();
      mPlayingNotes.clearTarget();
      connectDeviceBanks(null);
   }

   @Override
   protected void connectToTarget(Object target) {
      // Routes the base class's Object callback to the ChannelDocument overload by a cast.
      connectToTarget((ChannelDocument) target);
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      disconnectFromTarget((ChannelDocument) target);
   }
}
