/*
 * Holds an immutable title and body pair for the discovery list. It is Serializable so
 * ArticleDetailActivity can receive it through an Intent extra. getData() builds the article list
 * in code.
 */
package handle.mind.draw.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An article of the discovery list; the articles ship with the app (getData()).
 */
public class DiscoveryModel implements Serializable {

    /**
     * Both fields are final and set only in the constructor, so an article never changes once
     * made.
     */
    private final String title;
    private final String content;

    public DiscoveryModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a fresh list of four articles on each call, so callers may change it without
     * affecting later calls.
     */
    public static List<DiscoveryModel> getData() {
        List<DiscoveryModel> list = new ArrayList<>();
        list.add(new DiscoveryModel("为什么要做笔记",
                "记下来的东西才不容易忘。做笔记时先写关键词，再补上自己的理解，回顾时只看关键词就能想起大部分内容。每周花几分钟翻一翻旧笔记，效果会比只记不看好得多。"));
        list.add(new DiscoveryModel("思维导图入门",
                "把主题写在中心，向外画出几个分支，每个分支只写一个要点，再从要点继续细分。这样整理出来的结构一目了然，适合做读书笔记、制定计划和准备演讲。"));
        list.add(new DiscoveryModel("手绘让笔记更生动",
                "简单的线条、箭头和小图标就能让笔记更好记。不必追求画得好看，用不同颜色区分重点，用方框圈出结论，用小图画代替长句子，复习时一眼就能找到重点。"));
        list.add(new DiscoveryModel("整理想法的小技巧",
                "想法多而乱时，先把它们全部写下来，不做评判；然后把相近的归为一组，给每组起个名字；最后按重要程度排序。思路清楚了，下一步要做什么也就明白了。"));
        return list;
    }
}
