/*
 * Declares a clip launcher scene: its settable name, reachable through both name() and getName(),
 * selecting it in the editor, and its clip count and position, which callers read or observe
 * through callbacks.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;

/** A scene of the clip launcher. */
public interface Scene extends ClipLauncherSlotOrScene
{
   SettableStringValue name();

   SettableStringValue getName();

   void selectInEditor();

   void addIsSelectedInEditorObserver(BooleanValueChangedCallback callback);

   IntegerValue clipCount();

   void addClipCountObserver(IntegerValueChangedCallback callback);

   void addPositionObserver(IntegerValueChangedCallback callback);
}
