package com.zenvavio.kamusku.ui.dbupdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessageReceiverProvider implements Factory {
	  public static MessageReceiver getMessageReceiver(DbUpdateViewModel viewModel) {
	    // The view model itself is handed out as the message receiver.
	    return Preconditions.checkNotNullFromProvides(DbUpdateModule.Companion.provideMessageReceiver(viewModel));
	  }
}
