/*
 * Contract to add a callback together with an Executor, and to accept an incoming p_2 message.
 */
package app.messaging;

import com.google.firebase.messaging.p_2;

import java.util.concurrent.Executor;

public interface MessageDispatcher {
  void addCallback(Executor executor, MessageCallback callback);

  void onMessage(p_2 message);
}
