/*
 * Combines the path contents that precede it in a Lottie content list into one Path, according to
 * the MergePaths mode. consumeContents must run first to collect those providers. On each getPath
 * call, resultPath is reset and rebuilt. A hidden merge returns it empty, MERGE appends every
 * path, and the other modes apply Path.op between the first collected path and the union of the
 * rest. resultPath is one reused object, returned on every call.
 */
package com.ixdario.fido.asmapi;

import android.annotation.TargetApi;
import android.graphics.Path;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Path.op, used by applyOp, exists only from API 19.
 */
@TargetApi(19)
public class MergePathsContent implements PathProvider, DrawingContent {
    /**
     * Index 0 holds the content just before this one, and later indices hold earlier contents,
     * because consumeContents walks backwards.
     */
    private final List<PathProvider> contents;
    private final Path firstPath = new Path();
    private final MergePaths mergePaths;
    private final String name;
    private final Path otherPaths = new Path();
    private final Path resultPath = new Path();

    public MergePathsContent(MergePaths mergePaths) {
        this.name = mergePaths.getName();
        this.mergePaths = mergePaths;
        this.contents = new ArrayList<>();
    }

    public final void addAllPaths() {
        for (int i = 0; i < this.contents.size(); i++) {
            this.resultPath.addPath(this.contents.get(i).getPath());
        }
    }

    @TargetApi(19)
    public final void applyOp(Path.Op op) {
        this.otherPaths.reset();
        this.firstPath.reset();
        // Indices from the last down to 1 go into otherPaths. Group children are added after
        // transforming each by the group's matrix, so groups merge in their own coordinates.
        for (int size = this.contents.size() - 1; size >= 1; size--) {
            PathProvider pathProvider = this.contents.get(size);
            if (pathProvider instanceof ContentGroup) {
                ContentGroup contentGroup = (ContentGroup) pathProvider;
                List<PathProvider> contents2 = contentGroup.getContents();
                for (int size2 = contents2.size() - 1; size2 >= 0; size2--) {
                    Path path = contents2.get(size2).getPath();
                    path.transform(contentGroup.getTransformMatrix());
                    this.otherPaths.addPath(path);
                }
            } else {
                this.otherPaths.addPath(pathProvider.getPath());
            }
        }
        // This needs at least one collected content, because get(0) throws on an empty list. The
        // nearest preceding content becomes firstPath, flattened the same way when it is a group.
        PathProvider pathProvider2 = this.contents.get(0);
        if (pathProvider2 instanceof ContentGroup) {
            ContentGroup contentGroup2 = (ContentGroup) pathProvider2;
            List<PathProvider> contents3 = contentGroup2.getContents();
            for (int i = 0; i < contents3.size(); i++) {
                Path path2 = contents3.get(i).getPath();
                path2.transform(contentGroup2.getTransformMatrix());
                this.firstPath.addPath(path2);
            }
        } else {
            this.firstPath.set(pathProvider2.getPath());
        }
        // With REVERSE_DIFFERENCE, firstPath is removed from otherPaths. For contents [A, B, C] in
        // list order, SUBTRACT gives (A ∪ B) minus C.
        this.resultPath.op(this.firstPath, this.otherPaths, op);
    }

    @Override
    public void setContents(List<BaseMarker2> list, List<BaseMarker2> list2) {
        for (int i = 0; i < this.contents.size(); i++) {
            this.contents.get(i).setContents(list, list2);
        }
    }

    @Override
    public void consumeContents(ListIterator<BaseMarker2> listIterator) {
        // Skip back to this content, then take every path content that precedes it
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Every PathProvider before this one is taken and removed from the caller's list, while
        // other kinds of content stay.
        while (listIterator.hasPrevious()) {
            BaseMarker2 previous = listIterator.previous();
            if (previous instanceof PathProvider) {
                this.contents.add((PathProvider) previous);
                listIterator.remove();
            }
        }
    }

    @Override
    public Path getPath() {
        this.resultPath.reset();
        if (this.mergePaths.isHidden()) {
            return this.resultPath;
        }
        switch (this.mergePaths.getMode()) {
            // MERGE only appends the paths, with no boolean op and no group transforms. Every
            // other mode goes through applyOp.
            case MERGE:
                addAllPaths();
                break;
            case ADD:
                applyOp(Path.Op.UNION);
                break;
            case SUBTRACT:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                applyOp(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                applyOp(Path.Op.XOR);
                break;
            default:
                break;
        }
        return this.resultPath;
    }
}
