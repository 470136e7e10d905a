/*
 * Gathers Android view ids as named int constants for code in this package. Most are aliases of
 * R.id entries, and R here resolves to the R class of app.lending.ui because the class has no
 * imports. The viewId constants hold fixed literal values instead. Constants are grouped into
 * multi-name declarations by a shared prefix such as detail, card, shimmer or profile, and most
 * aliases use the camel-case form of their resource name. Each alias reads its R.id field
 * directly, so renaming or deleting a resource must be matched here or the class stops compiling.
 */
package app.lending.ui;

/**
 * View resource ids.
 */
public final class ViewIds {

  /** The portfolio dashboard's rows. */
  public final static int buttonRowAction = R.id.button_row_action, buttonRowCaption = R.id.button_row_caption;
  /**
   * actionButton and seven item-prefixed ids, each the camel-case form of its R.id name; for
   * example, itemSubtitle is R.id.item_subtitle.
   */
  public final static int actionButton = R.id.action_button, itemTitle = R.id.item_title,
      itemSubtitle = R.id.item_subtitle, itemIcon = R.id.item_icon, itemDivider = R.id.item_divider,
      itemCaption = R.id.item_caption, itemContent = R.id.item_content, itemFootnote = R.id.item_footnote;
  /**
   * Nineteen detail ids listed alphabetically by name rather than numerically, so detailSecondText
   * sits between detailRowTwo and detailSeventhText. They cover text entries first through ninth,
   * rows one through six, two barriers, a label and a value.
   */
  public final static int detailBottomBarrier = R.id.detail_bottom_barrier,
      detailEighthText = R.id.detail_eighth_text, detailFifthText = R.id.detail_fifth_text,
      detailFirstText = R.id.detail_first_text, detailFourthText = R.id.detail_fourth_text,
      detailLabel = R.id.detail_label, detailNinthText = R.id.detail_ninth_text,
      detailRowFive = R.id.detail_row_five, detailRowFour = R.id.detail_row_four,
      detailRowOne = R.id.detail_row_one, detailRowSix = R.id.detail_row_six,
      detailRowThree = R.id.detail_row_three, detailRowTwo = R.id.detail_row_two,
      detailSecondText = R.id.detail_second_text, detailSeventhText = R.id.detail_seventh_text,
      detailSixthText = R.id.detail_sixth_text, detailThirdText = R.id.detail_third_text,
      detailTopBarrier = R.id.detail_top_barrier, detailValue = R.id.detail_value;
  /**
   * Single alias of R.id.chip_group.
   */
  public final static int chipGroup = R.id.chip_group;
  /**
   * Single alias of R.id.pin_coordinates_tag, declared on its own.
   */
  public final static int pinCoordinatesTag = R.id.pin_coordinates_tag;
  /**
   * Fourteen card_content ids whose names keep the full resource suffix; for example,
   * cardContentCardShimmer is R.id.card_content_card_shimmer.
   */
  public final static int cardContentDivider = R.id.card_content_divider,
      cardContentCard = R.id.card_content_card, cardContentContent = R.id.card_content_content,
      cardContentHeader = R.id.card_content_header, cardContentFooter = R.id.card_content_footer,
      cardContentGuideline = R.id.card_content_guideline, cardContentIcon = R.id.card_content_icon,
      cardContentTitle = R.id.card_content_title, cardContentSummary = R.id.card_content_summary,
      cardContentRow = R.id.card_content_row, cardContentDetail = R.id.card_content_detail,
      cardContentCardShimmer = R.id.card_content_card_shimmer,
      cardContentFooterShimmer = R.id.card_content_footer_shimmer,
      cardContentFlow = R.id.card_content_flow;
  /**
   * Three shimmer_text ids for title, subtitle and shimmer. This and the shimmer groups below
   * follow the pattern of prefix plus part.
   */
  public final static int shimmerTextTitle = R.id.shimmer_text_title,
      shimmerTextSubtitle = R.id.shimmer_text_subtitle,
      shimmerTextShimmer = R.id.shimmer_text_shimmer;
  /**
   * Three shimmer_row ids with the same title, subtitle and shimmer split; for example,
   * shimmerRowTitle is R.id.shimmer_row_title.
   */
  public final static int shimmerRowTitle = R.id.shimmer_row_title,
      shimmerRowSubtitle = R.id.shimmer_row_subtitle, shimmerRowShimmer = R.id.shimmer_row_shimmer;
  /**
   * Four shimmer_detail ids, adding a text entry to the title, subtitle and shimmer trio.
   */
  public final static int shimmerDetailTitle = R.id.shimmer_detail_title,
      shimmerDetailSubtitle = R.id.shimmer_detail_subtitle,
      shimmerDetailText = R.id.shimmer_detail_text,
      shimmerDetailShimmer = R.id.shimmer_detail_shimmer;
  /**
   * Four shimmer_card ids, adding a footer entry to the title, subtitle and shimmer trio.
   */
  public final static int shimmerCardTitle = R.id.shimmer_card_title,
      shimmerCardSubtitle = R.id.shimmer_card_subtitle,
      shimmerCardShimmer = R.id.shimmer_card_shimmer, shimmerCardFooter = R.id.shimmer_card_footer;
  /**
   * Three shimmer_footer ids: title, shimmer and text, with no subtitle entry.
   */
  public final static int shimmerFooterTitle = R.id.shimmer_footer_title,
      shimmerFooterShimmer = R.id.shimmer_footer_shimmer,
      shimmerFooterText = R.id.shimmer_footer_text;
  /**
   * Twenty-two card ids listed alphabetically by name, so entries sharing a middle word stay
   * together; for example, cardMediaButton, cardMediaCard, cardMediaRow and cardMediaText are
   * adjacent.
   */
  public final static int cardActionRow = R.id.card_action_row, cardAvatar = R.id.card_avatar,
      cardBodyShimmer = R.id.card_body_shimmer, cardBodyText = R.id.card_body_text,
      cardDetailsCard = R.id.card_details_card, cardDetailsRow = R.id.card_details_row,
      cardDivider = R.id.card_divider, cardFooterShimmer = R.id.card_footer_shimmer,
      cardFooterText = R.id.card_footer_text, cardMediaButton = R.id.card_media_button,
      cardMediaCard = R.id.card_media_card, cardMediaRow = R.id.card_media_row,
      cardMediaText = R.id.card_media_text, cardMetaShimmer = R.id.card_meta_shimmer,
      cardMetaText = R.id.card_meta_text, cardPrimaryButton = R.id.card_primary_button,
      cardSecondaryButton = R.id.card_secondary_button, cardSubtitle = R.id.card_subtitle,
      cardSubtitleShimmer = R.id.card_subtitle_shimmer,
      cardTertiaryButton = R.id.card_tertiary_button, cardTitle = R.id.card_title,
      cardTitleShimmer = R.id.card_title_shimmer;
  /**
   * Three constraint_card ids for divider, icon and label.
   */
  public final static int constraintCardDivider = R.id.constraint_card_divider,
      constraintCardIcon = R.id.constraint_card_icon, constraintCardLabel = R.id.constraint_card_label;
  /**
   * Three constraint_frame ids for icon, container and label.
   */
  public final static int constraintFrameIcon = R.id.constraint_frame_icon,
      constraintFrameContainer = R.id.constraint_frame_container, constraintFrameLabel = R.id.constraint_frame_label;
  /**
   * Twenty-one profile ids listed alphabetically, so ordinal groups such as profileSecondLabel,
   * profileSecondShimmer, profileSecondTitle and profileSecondValue stay together, alongside
   * profileContent, profileHeader and profileNote.
   */
  public final static int profileContent = R.id.profile_content,
      profileFifthLabel = R.id.profile_fifth_label,
      profileFifthShimmer = R.id.profile_fifth_shimmer,
      profileFifthValue = R.id.profile_fifth_value,
      profileFirstDivider = R.id.profile_first_divider,
      profileFirstLabel = R.id.profile_first_label,
      profileFirstShimmer = R.id.profile_first_shimmer,
      profileFirstValue = R.id.profile_first_value,
      profileFourthDivider = R.id.profile_fourth_divider,
      profileFourthLabel = R.id.profile_fourth_label,
      profileFourthShimmer = R.id.profile_fourth_shimmer,
      profileFourthValue = R.id.profile_fourth_value, profileHeader = R.id.profile_header,
      profileNote = R.id.profile_note, profileSecondLabel = R.id.profile_second_label,
      profileSecondShimmer = R.id.profile_second_shimmer,
      profileSecondTitle = R.id.profile_second_title,
      profileSecondValue = R.id.profile_second_value,
      profileThirdDivider = R.id.profile_third_divider,
      profileThirdShimmer = R.id.profile_third_shimmer,
      profileThirdValue = R.id.profile_third_value;

  /**
   * View identifier
   */
  public final static int viewIdA = 2131362372, viewIdA0 = 2131363045;

  /**
   * View identifier
   */
  public final static int viewIdB = 2131362523, viewIdB0 = 2131363062;

  /**
   * View identifier
   */
  public final static int viewIdC = 2131362567, viewIdC0 = 2131363063;

  /**
   * View identifier
   */
  public final static int viewIdD = 2131362594, viewIdD0 = 2131363064;

  /**
   * View identifier
   */
  public final static int viewIdE = 2131362605, viewIdE0 = 2131363065;

  /**
   * View identifier
   */
  public final static int viewIdF = 2131362606, viewIdF0 = 2131363087;

  /**
   * View identifier
   */
  public final static int viewIdG = 2131362607, viewIdG0 = 2131363152;

  /**
   * View identifier
   */
  public final static int viewIdH = 2131362608, viewIdH0 = 2131363153;

  /**
   * View identifier
   */
  public final static int viewIdI = 2131362609, viewIdI0 = 2131363154;

  /**
   * View identifier
   */
  public final static int viewIdJ = 2131362611, viewIdJ0 = 2131363155;

  /**
   * View identifier
   */
  public final static int viewIdK = 2131362612, viewIdK0 = 2131363156;

  /**
   * View identifier
   */
  public final static int viewIdL = 2131362613, viewIdL0 = 2131363233;

  /**
   * View identifier
   */
  public final static int viewIdM = 2131362614, viewIdM0 = 2131363245;

  /**
   * View identifier
   */
  public final static int viewIdN = 2131362615, viewIdN0 = 2131363272;

  /**
   * View identifier
   */
  public final static int viewIdO = 2131362616, viewIdO0 = 2131363273;

  /**
   * View identifier
   */
  public final static int viewIdP = 2131362617, viewIdP0 = 2131363274;

  /**
   * View identifier
   */
  public final static int viewIdQ = 2131362618, viewIdQ0 = 2131363330;

  /**
   * View identifier
   */
  public final static int viewIdR = 2131362619, viewIdR0 = 2131363331;

  /**
   * View identifier
   */
  public final static int viewIdS = 2131362620, viewIdS0 = 2131363332;

  /**
   * View identifier
   */
  public final static int viewIdT = 2131362621, viewIdT0 = 2131363333;

  /**
   * View identifier
   */
  public final static int viewIdU = 2131362622, viewIdU0 = 2131363334;

  /**
   * View identifier
   */
  public final static int viewIdV = 2131362623, viewIdV0 = 2131363335;

  /**
   * View identifier
   */
  public final static int viewIdW = 2131362624, viewIdW0 = 2131363336;

  /**
   * View identifier
   */
  public final static int viewIdX = 2131362625, viewIdX0 = 2131363337;

  /**
   * View identifier
   */
  public final static int viewIdY = 2131362626, viewIdY0 = 2131363338;

  /**
   * View identifier
   */
  public final static int viewIdZ = 2131362627, viewIdZ0 = 2131363339;

  /**
   * View identifier
   */
  public final static int viewIdLowerA = 2131361919, viewIdLowerA0 = 2131362628,
      viewIdLowerA1 = 2131363340;

  /**
   * View identifier
   */
  public final static int viewIdLowerB = 2131361920, viewIdLowerB0 = 2131362629,
      viewIdLowerB1 = 2131363341;

  /**
   * View identifier
   */
  public final static int viewIdLowerC = 2131361921, viewIdLowerC0 = 2131362632,
      viewIdLowerC1 = 2131363342;

  /**
   * View identifier
   */
  public final static int viewIdLowerD = 2131361922, viewIdLowerD0 = 2131362633,
      viewIdLowerD1 = 2131363343;

  /**
   * View identifier
   */
  public final static int viewIdLowerE = 2131361943, viewIdLowerE0 = 2131362635,
      viewIdLowerE1 = 2131363344;

  /**
   * View identifier
   */
  public final static int viewIdLowerF = 2131361944, viewIdLowerF0 = 2131362636,
      viewIdLowerF1 = 2131363345;

  /**
   * View identifier
   */
  public final static int viewIdLowerG = 2131361945, viewIdLowerG0 = 2131362638,
      viewIdLowerG1 = 2131363416;

  /**
   * View identifier
   */
  public final static int viewIdLowerH = 2131361946, viewIdLowerH0 = 2131362646,
      viewIdLowerH1 = 2131363427;

  /**
   * View identifier
   */
  public final static int viewIdLowerI = 2131361948, viewIdLowerI0 = 2131362647,
      viewIdLowerI1 = 2131363428;

  /**
   * View identifier
   */
  public final static int viewIdLowerJ = 2131361949, viewIdLowerJ0 = 2131362648,
      viewIdLowerJ1 = 2131363438;

  /**
   * View identifier
   */
  public final static int viewIdLowerK = 2131361950, viewIdLowerK0 = 2131362713,
      viewIdLowerK1 = 2131363439;

  /**
   * View identifier
   */
  public final static int viewIdLowerL = 2131361951, viewIdLowerL0 = 2131362715,
      viewIdLowerL1 = 2131363457;

  /**
   * View identifier
   */
  public final static int viewIdLowerM = 2131362101, viewIdLowerM0 = 2131362717,
      viewIdLowerM1 = 2131363458;

  /**
   * View identifier
   */
  public final static int viewIdLowerN = 2131362104, viewIdLowerN0 = 2131362718,
      viewIdLowerN1 = 2131363459;

  /**
   * View identifier
   */
  public final static int viewIdLowerO = 2131362109, viewIdLowerO0 = 2131362747,
      viewIdLowerO1 = 2131363461;

  /**
   * View identifier
   */
  public final static int viewIdLowerP = 2131362110, viewIdLowerP0 = 2131362748,
      viewIdLowerP1 = 2131363476;

  /**
   * View identifier
   */
  public final static int viewIdLowerQ = 2131362111, viewIdLowerQ0 = 2131362794,
      viewIdLowerQ1 = 2131363477;

  /**
   * View identifier
   */
  public final static int viewIdLowerR = 2131362112, viewIdLowerR0 = 2131362795,
      viewIdLowerR1 = 2131363478;

  /**
   * View identifier
   */
  public final static int viewIdLowerS = 2131362113, viewIdLowerS0 = 2131362798,
      viewIdLowerS1 = 2131363481;

  /**
   * View identifier
   */
  public final static int viewIdLowerT = 2131362114, viewIdLowerT0 = 2131362800,
      viewIdLowerT1 = 2131363482;

  /**
   * View identifier
   */
  public final static int viewIdLowerU = 2131362115, viewIdLowerU0 = 2131362801,
      viewIdLowerU1 = 2131363500;

  /**
   * View identifier
   */
  public final static int viewIdLowerV = 2131362116, viewIdLowerV0 = 2131362802;

  /**
   * View identifier
   */
  public final static int viewIdLowerW = 2131362117, viewIdLowerW0 = 2131362861;

  /**
   * View identifier
   */
  public final static int viewIdLowerX = 2131362118, viewIdLowerX0 = 2131362862;

  /**
   * View identifier
   */
  public final static int viewIdLowerY = 2131362119, viewIdLowerY0 = 2131363037;

  /**
   * View identifier
   */
  public final static int viewIdLowerZ = 2131362331, viewIdLowerZ0 = 2131363038;

  /**
   * Views of a journal update row.
   */
  public final static int updateRoot = R.id.update_root, updateImage = R.id.update_image,
      updateName = R.id.update_name, updateTitle = R.id.update_title,
      updateTime = R.id.update_time, updateBadge = R.id.update_badge;

  /**
   * Views of the shared title-and-subtitle pairs that a journal update's detail shows.
   */
  public final static int linearPairTitle = R.id.linear_pair_title,
      linearPairSubtitle = R.id.linear_pair_subtitle, textPairTitle = R.id.text_pair_title,
      textPairSubtitle = R.id.text_pair_subtitle;

  /**
   * Views of a loan row in the lender's loans.
   */
  public final static int root = R.id.loan_item_root, image = R.id.loan_item_image,
      loanStatus = R.id.loan_item_status;

}
