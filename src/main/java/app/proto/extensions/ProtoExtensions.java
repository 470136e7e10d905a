/*
 * Declares typed extensions that attach Entry lists, a single Entry.Detail.Info or an Integer page
 * limit to app.proto message types, and registers them all in one call. Each i_2.f_2 field is
 * typed by its containing message and its value type. The static initializer builds most of them,
 * and registerAllExtensions passes each of the twelve to the given registry.
 */
package app.proto.extensions;

import java.util.List;

import app.proto.Catalog;
import app.proto.Dashboard;
import app.proto.Entry;
import app.proto.Group;
import app.proto.Index;
import app.proto.Limits;
import app.proto.Node;
import app.proto.Query;
import app.proto.Section;
import app.proto.User;

import ql.g_2;
import ql.i_2;
import ql.z_2;

public final class ProtoExtensions {
    public static final i_2.f_2<Node, Entry.Detail.Info> nodeSingleRecord;
    /**
     * Integer extension on Limits with number 151 and kind INT32; it is built in its declaration,
     * not in the static block.
     */
    public static final i_2.f_2<Limits, Integer> pageLimitExtension = i_2.p(Limits.getDefaultInstance(), 0, null, null, 151, z_2.b_2.INT32, Integer.class);
    public static final i_2.f_2<Catalog, List<Entry>> catalogEntries;
    public static final i_2.f_2<Node, List<Entry>> nodeDetails;
    public static final i_2.f_2<Group, List<Entry>> groupEntries;
    public static final i_2.f_2<Query, List<Entry>> queryEntries;
    public static final i_2.f_2<Section, List<Entry>> sectionEntries;
    public static final i_2.f_2<Node, List<Entry>> nodeRecords;
    public static final i_2.f_2<Dashboard, List<Entry>> dashboardEntries;
    public static final i_2.f_2<User, List<Entry>> userEntries;
    public static final i_2.f_2<Index, List<Entry>> indexEntries;
    public static final i_2.f_2<Node, List<Entry>> nodeEntries;

    static {
        // Each Entry list uses number 150 on its own containing type; on Node the four extensions
        // take distinct numbers, with 150, 152 and 153 as Entry lists and 151 as the single Info.
        catalogEntries = i_2.o(Catalog.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        dashboardEntries = i_2.o(Dashboard.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        indexEntries = i_2.o(Index.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        nodeEntries = i_2.o(Node.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        nodeDetails = i_2.o(Node.getDefaultInstance(), Entry.getDefaultInstance(), null, 152, z_2.b_2.MESSAGE, false, Entry.class);
        nodeRecords = i_2.o(Node.getDefaultInstance(), Entry.getDefaultInstance(), null, 153, z_2.b_2.MESSAGE, false, Entry.class);
        // Built with i_2.p, like pageLimitExtension, rather than the i_2.o used for the Entry
        // lists, and it is given Entry.Detail.Info's default instance twice.
        nodeSingleRecord = i_2.p(Node.getDefaultInstance(), Entry.Detail.Info.getDefaultInstance(), Entry.Detail.Info.getDefaultInstance(), null, 151, z_2.b_2.MESSAGE, Entry.Detail.Info.class);
        groupEntries = i_2.o(Group.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        userEntries = i_2.o(User.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        queryEntries = i_2.o(Query.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
        sectionEntries = i_2.o(Section.getDefaultInstance(), Entry.getDefaultInstance(), null, 150, z_2.b_2.MESSAGE, false, Entry.class);
    }

    /**
     * Adds every one of the twelve fields to the registry; class initialization finishes before
     * this static method can run, so none of them is null here.
     */
    public static void registerAllExtensions(g_2 registry) {
        registry.a(pageLimitExtension);
        registry.a(catalogEntries);
        registry.a(dashboardEntries);
        registry.a(indexEntries);
        registry.a(nodeEntries);
        registry.a(nodeDetails);
        registry.a(nodeRecords);
        registry.a(nodeSingleRecord);
        registry.a(groupEntries);
        registry.a(userEntries);
        registry.a(queryEntries);
        registry.a(sectionEntries);
    }
}
