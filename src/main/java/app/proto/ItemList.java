/*
 * Protocol-buffer message with one repeated field of Item values, plus any unknown fields kept
 * from parsing. A message comes either from the private parsing constructor, which PARSER calls,
 * or from Builder, which collects items and freezes them in buildPartial. The serialized size and
 * the initialized flag are memoized in fields, which depends on a built message never changing.
 * One shared default instance, set up in the static block, stands for the empty message, and
 * Builder merging skips it.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Message holding a single repeated field of items (field number 1).
public final class ItemList extends
    ql.i_2 implements ql.r_2 {
  // Use ItemList.newBuilder() to construct.
  private ItemList(ql.i_2.b_2 builder) {
    super(builder);
    this.unknownFields = builder.m();
  }
  /**
   * Used only by the static block, for the default instance. It leaves items unset until
   * initFields runs there.
   */
  private ItemList(boolean noInit) { this.unknownFields = ql.d_2.w; }

  private static final ItemList defaultInstance;
  public static ItemList getDefaultInstance() {
    return defaultInstance;
  }

  private final ql.d_2 unknownFields;
  private ItemList(
      ql.e_2 input,
      ql.g_2 extensionRegistry)
      throws ql.k_2 {
    // items starts as the shared empty list, so a stream with no field-1 entries leaves it empty
    // and never allocates.
    initFields();
    int mutable_bitField0_ = 0;
    // Unknown fields are copied into this output while parsing.
    ql.d_2.b_2 unknownFieldsOutput = ql.d_2.G();
    ql.f_2 unknownFieldsCodedOutput = ql.f_2.J(unknownFieldsOutput, 1);
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 means the input has ended, which stops the loop.
        int tag = input.K();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!q(input, unknownFieldsCodedOutput,
                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field number 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. Each
          // occurrence adds one Item, so three such records give a list of three.
          case 10: {
            // Bit 0x1 records that items has been replaced by a fresh ArrayList in this parse.
            // Without it, the first add would hit the immutable empty list.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList<Item>();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.u(Item.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (ql.k_2 e) {
      // Rethrown after e.i(this), so the exception carries this partly parsed message. Builder.U
      // reads it back with e.a().
      throw e.i(this);
    } catch (IOException e) {
      throw new ql.k_2(
          e.getMessage()).i(this);
    } finally {
      // Runs on success and on failure alike. It freezes the list only when this parse allocated
      // one; otherwise items is still the immutable empty list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
      }
      try {
        unknownFieldsCodedOutput.I();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFieldsOutput.n();
      }
      n();
    }
  }

  public static ql.s_2<ItemList> PARSER =
      new ql.b_2<ItemList>() {
    // Parses a partial message from the stream.
    @Override
    public ItemList c(
        ql.e_2 input,
        ql.g_2 extensionRegistry)
        throws ql.k_2 {
      // Each parse builds a new message through the parsing constructor. Failures surface as
      // ql.k_2, as thrown there.
      return new ItemList(input, extensionRegistry);
    }
  };

  // Parser for this message type.
  @Override
  public ql.s_2<ItemList> f() {
    return PARSER;
  }

  // repeated Item items = 1;
  private List<Item> items;
  /**
   * Returns the stored list itself, not a copy. Every path shown stores either
   * Collections.emptyList or an unmodifiableList wrapper.
   */
  public List<Item> getItemsList() {
    return items;
  }
  public int getItemsCount() {
    return items.size();
  }

  private void initFields() {
    items = Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 1 true and 0 false.
   */
  private byte memoizedIsInitialized = -1;
  // Whether the message is initialized; memoized.
  @Override
  public final boolean g() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There is no required field to check, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  // Writes the items and then the unknown fields.
  @Override
  public void i(ql.f_2 output)
                      throws IOException {
    // Calling d() first fills memoizedSerializedSize before any item is written.
    d();
    for (int i = 0; i < items.size(); i++) {
      output.d0(1, items.get(i));
    }
    output.i0(unknownFields);
  }

  /**
   * -1 marks the size as not yet computed. Any real size, including 0 for an empty list with no
   * unknown fields, is cached on the first call.
   */
  private int memoizedSerializedSize = -1;
  // Serialized size in bytes; memoized.
  @Override
  public int d() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += ql.f_2
        .s(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return Builder.create(); }
  // New builder for this message type.
  @Override
  public Builder e() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges the prototype's items and unknown fields into it.
   */
  public static Builder newBuilder(ItemList prototype) {
    return newBuilder().n(prototype);
  }
  // Builder initialized from this message.
  @Override
  public Builder b() { return newBuilder(this); }

  public static final class Builder extends
      ql.i_2.b_2<ItemList, Builder> implements ql.r_2 {
    // Construct using app.proto.ItemList.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }
    private static Builder create() {
      return new Builder();
    }

    @Override
    public Builder clone() {
      // buildPartial freezes this builder's list and clears its mutable bit, so the clone and this
      // builder share that frozen list. Either one copies it before its next change.
      return create().n(buildPartial());
    }

    // Builds the message, failing if it is not initialized.
    @Override
    public ItemList c() {
      ItemList result = buildPartial();
      if (!result.g()) {
        throw ql.a_2.a_3.k(result);
      }
      return result;
    }

    /**
     * Freezing the list and clearing bit 0x1 hands the list to the result. A later change on this
     * builder goes through ensureItemsIsMutable, which copies first, so the built message never
     * changes.
     */
    public ItemList buildPartial() {
      ItemList result = new ItemList(this);
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    // Merges the items and unknown fields of another message.
    @Override
    public Builder n(ItemList other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == ItemList.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        // An empty builder shares the other message's list instead of copying it, and clears the
        // bit so a later add copies first. Otherwise the lists are concatenated: 2 existing items
        // plus 3 merged gives 5.
        if (items.isEmpty()) {
          items = other.items;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
      }
      o(m().e(other.unknownFields));
      return this;
    }

    // Parses from the stream and merges the result, also after a partial parse.
    @Override
    public Builder U(
        ql.e_2 input,
        ql.g_2 extensionRegistry)
        throws ql.k_2 {
      ItemList parsedMessage = null;
      try {
        // On failure, e.a() yields the partly parsed message, which the finally block still merges
        // before the exception propagates.
        parsedMessage = PARSER.c(input, extensionRegistry);
      } catch (ql.k_2 e) {
        parsedMessage = (ItemList) e.a();
        throw e;
      } finally {
        if (parsedMessage != null) {
          n(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means items is an ArrayList this builder owns and may change in place.
     */
    private int bitField0_;

    // repeated Item items = 1;
    private List<Item> items =
      Collections.emptyList();
    /**
     * Copies the current list into a new ArrayList only once. The bit stays set until buildPartial
     * or a sharing merge clears it.
     */
    private void ensureItemsIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        items = new ArrayList<Item>(items);
        bitField0_ |= 0x00000001;
       }
    }

  }

  static {
    // The noInit constructor skips field setup, so initFields runs right after it to give the
    // default instance an empty items list.
    defaultInstance = new ItemList(true);
    defaultInstance.initFields();
  }

}
