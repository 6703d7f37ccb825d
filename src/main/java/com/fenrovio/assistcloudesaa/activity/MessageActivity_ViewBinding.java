/*
 * Connects MessageActivity's list field and empty-state field to their layout views, and nulls
 * them again on unbind. The one-argument constructor looks the views up under the activity
 * window's decor view. findRequiredViewAsType fails if an id is absent or the view has the wrong
 * type.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_message_empty, "field 'emptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.emptyView = null;
  }
}
