/*
 * Transport implementation that packs each Event, together with its fixed context, name, encoding
 * and transformer, into a TransportEvent and hands it to the runtime. send is schedule with a
 * fixed callback object, so both entry points share the one build path.
 */
package app.transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import app.callback.ScheduleCallbackAdapter;

public final class ScheduledTransport implements Transport {
   public final TransportContext transportContext;
   public final String transportName;
   public final Encoding encoding;
   public final Transformer transformer;
   public final TransportRuntime runtime;

   public ScheduledTransport(TransportContext transportContext, String transportName, Encoding encoding, Transformer transformer, TransportRuntime runtime) {
      this.transportContext = transportContext;
      this.transportName = transportName;
      this.encoding = encoding;
      this.transformer = transformer;
      this.runtime = runtime;
   }

   @Override
   public void schedule(Event event, TransportScheduleCallback callback) {
      // A new builder per call means concurrent schedule calls share no mutable state; only the
      // final fields are read.
      var builder = new TransportEventBuilder();
      builder.setTransportContext(this.transportContext);
      builder.setEvent(event);
      builder.setTransportName(this.transportName);
      builder.setTransformer(this.transformer);
      builder.setEncoding(this.encoding);
      var transportEvent = builder.build();
      // The caller's callback is passed to the runtime unchanged.
      runtime.send(transportEvent, callback);
   }

   @Override
   public void send(Event event) {
      // Callers that need no result still pass a callback, built here with code 14.
      this.schedule(event, new ScheduleCallbackAdapter(14));
   }
}
