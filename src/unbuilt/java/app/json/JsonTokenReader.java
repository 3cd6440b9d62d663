/*
 * Turns a JsonScanner's output into the token stream of JsonReaderBase. Each nextToken call first
 * enters any array or object opened by the previous token. It then peeks the scanner's next kind,
 * maps it through FlavorMapper, consumes it, and sets text and token together. The stack list
 * keeps one slot per open container: pushed on entry, popped on its end token, and overwritten
 * with each field name. The scanner is switched to lenient mode at construction.
 */
package app.json;

import util.BuilderUtils;

import jsonbase.JsonReaderBase;
import jsonbase.JsonToken;

import flavor.FlavorMapper;

import jsonstream.JsonScanner;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class JsonTokenReader extends JsonReaderBase {

  public final NullElement context;
  public final JsonScanner reader;
  /**
   * One slot per open container, innermost last; a slot stays null until a field name is read
   * inside it.
   */
  public final ArrayList stack = new ArrayList<>();
  public String text; // null if no current token
  public JsonToken token; // null if no current token

  public JsonTokenReader(NullElement context, JsonScanner reader) {
    this.context = context;
    this.reader = reader;
    reader.lenient = true;
  }

  @Override
  public void close() throws IOException {
    reader.close();
  }

  @Override
  public JsonToken nextToken() {
    // Entering a container is deferred to the following call, so a caller that sees a start token
    // can still call skipChildren before any slot is pushed.
    if (token != null) {
      switch (token) {
        case START_ARRAY:
          reader.expect(1);
          stack.add(null);
          break;
        case START_OBJECT:
          reader.expect(3);
          stack.add(null);
          break;
      }
    }

    // token kind used when the input is exhausted
    int peek = 10;
    // Any failure other than EOFException propagates; at end of input, peek keeps its default.
    try {
      peek = reader.peek();
    } catch (Exception e) {
      // the end of input is reported with an EOFException
      if (!(e instanceof EOFException)) {
        throw e;
      }
    }

    switch (FlavorMapper.ordinal(peek)) {
      case 0:
        text = "[";
        token = JsonToken.START_ARRAY;
        break;
      case 1:
        text = "]";
        token = JsonToken.END_ARRAY;
        // Pops the closed container's slot; with no open container, remove(-1) throws
        // IndexOutOfBoundsException.
        stack.remove(stack.size() - 1);
        reader.expect(2);
        break;
      case 2:
        text = "{";
        token = JsonToken.START_OBJECT;
        break;
      case 3:
        text = "}";
        token = JsonToken.END_OBJECT;
        stack.remove(stack.size() - 1);
        reader.expect(4);
        break;
      case 4:
        reader.peek();
        if (reader.token == 5) {
          text = reader.name;
          reader.advance();
        } else {
          throw new IllegalStateException("Expected a name but was " + BuilderUtils.tokenName(reader.peek())
                                          + " at line " + reader.getLineNumber() + " column " + reader.getColumnNumber());
        }
        token = JsonToken.FIELD_NAME;
        // Names the innermost slot, so the stack traces the path to the current value.
        stack.set(stack.size() - 1, text);
        break;
      case 5:
        text = reader.nextString();
        token = JsonToken.VALUE_STRING;
        break;
      case 6:
        text = reader.nextString();
        // A decimal point alone decides the kind: "1.5" is a float, while "1e5", having none, is
        // reported as an int.
        token = text.indexOf('.') == -1 ? JsonToken.VALUE_NUMBER_INT : JsonToken.VALUE_NUMBER_FLOAT;
        break;
      case 7:
        reader.peek();
        if (reader.token == 8) {
          boolean value = reader.value == "true";
          reader.advance();
          if (value) {
            text = "true";
            token = JsonToken.VALUE_TRUE;
          } else {
            text = "false";
            token = JsonToken.VALUE_FALSE;
          }
        } else {
          throw new IllegalStateException("Expected a boolean but was " + BuilderUtils.tokenName(reader.token)
                                          + " at line " + reader.getLineNumber() + " column " + reader.getColumnNumber());
        }
        break;
      case 8:
        text = "null";
        token = JsonToken.VALUE_NULL;
        reader.peek();
        if (reader.token == 9) {
          reader.advance();
        } else {
          throw new IllegalStateException("Expected null but was " + BuilderUtils.tokenName(reader.token)
                                          + " at line " + reader.getLineNumber() + " column " + reader.getColumnNumber());
        }
        break;
      // Any other kind clears both fields, so the call returns null.
      default:
        text = null;
        token = null;
    }

    return token;
  }

  public void assertNumber() {
    com.bumptech.glide.c_2.k(token == JsonToken.VALUE_NUMBER_INT
                                 || token == JsonToken.VALUE_NUMBER_FLOAT);
  }

  @Override
  public JsonTokenReader skipChildren() {
    // Skips the whole container in one step and reports its end token without touching the stack,
    // which stays balanced because the start token has not pushed a slot yet.
    if (token != null) {
      switch (token) {
        case START_ARRAY:
          reader.skipValue();
          text = "]";
          token = JsonToken.END_ARRAY;
          break;
        case START_OBJECT:
          reader.skipValue();
          text = "}";
          token = JsonToken.END_OBJECT;
          break;
      }
    }
    return this;
  }

}
