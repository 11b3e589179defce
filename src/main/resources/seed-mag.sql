-- Seed data of the magazine methods (mag.*, mags.get, d2.*): ids 300-399. One statement a line.
-- Two readers of their own: 300 writes comments, points, favourites and recommendations; 301 bought magazine 3 and has the seeded comments, points and favourite.
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (300, 'magreader300', '杂志读者', 0, 'secret300', 'magreader300@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (301, 'magreader301', '老读者', 0, 'secret301', 'magreader301@example.com', 1);
-- Magazine 3 (seed.sql: chapter 5, page 6) as an issue, with its creation record (editors' level, newest chapter checked) and the pay and user database's copies of its column, chapter and page.
INSERT INTO VComicIssue (comicId, magazineId, "year", issueNumber, totalIssueNumber, issueDate, status) VALUES (3, 3, 2024, 1, 12, '2024-03-01 10:00:00', 1);
INSERT INTO VComicCreation (comicId, userId, category, theme, form, taste, readingOrder, creativeProcess, level, chapterCheckTime) VALUES (3, 1, 0, 0, 0, 0, 0, 0, 5, 1709280000);
INSERT INTO VComicVolumeFh (id, comicId, name) VALUES (1, 3, '封面故事');
INSERT INTO VComicChapterFh (id, volumeId, type, name, position, pageCount) VALUES (5, 1, 1, '2024年第1期', 0, 1);
INSERT INTO VComicPagesFh (id, comicId, chapterId, picture, width, height) VALUES (6, 3, 5, 'page3.png', 64, 96);
-- Its two shots on page 6, their effects (the magazine's music and background, the page's background, the first shot's sound) and the media files.
INSERT INTO Media (id, type, title, fileName, fileSrc, size) VALUES (300, 2, '月刊主题曲', 'mag300.mp3', 'mag300.mp3', 2000);
INSERT INTO Media (id, type, title, fileName, fileSrc, size) VALUES (301, 1, '翻页声', 'page301.mp3', 'page301.mp3', 300);
INSERT INTO VComicView (id, comicId, chapterId, pageId, orderBy, isGif) VALUES (300, 3, 5, 6, 1, 0);
INSERT INTO VComicView (id, comicId, chapterId, pageId, orderBy, isGif) VALUES (301, 3, 5, 6, 0, 0);
INSERT INTO VComicFrame (id, level, comicId, musicId, bgColor) VALUES (300, 1, 3, 300, 1);
INSERT INTO VComicFrame (id, level, comicId, chapterId, pageId, bgColor) VALUES (301, 3, 3, 5, 6, 0);
INSERT INTO VComicFrame (id, level, comicId, chapterId, pageId, viewId, soundId) VALUES (302, 4, 3, 5, 6, 300, 301);
INSERT INTO VComicFrameView (id, level, comicId, mediaId) VALUES (300, 1, 3, 300);
INSERT INTO VComicFrameView (id, level, comicId, chapterId, pageId, viewId, mediaId) VALUES (301, 4, 3, 5, 6, 300, 301);
-- Reader 301 bought magazine 3 and commented on it twice; the third comment waits for review.
INSERT INTO VComicUserPurchaseRecordsFh (id, userId, contentType, contentId, creationId, status, purchaseTime) VALUES (300, 301, 1, 3, 3, 0, '2024-03-05 10:00:00');
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (300, 3, 301, 0, 0, 1, '内容丰富', 1709600000);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (301, 3, 301, 0, 0, 1, '期待下一期', 1709700000);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (302, 3, 301, 0, 0, 0, '待审核', 1709800000);
-- The same kind of magazine in the older tables (method version 1): article 300 with column 300, chapter 300 and its pages 300 and 301, their shots, effects and media.
INSERT INTO Article (id, menuId, title, "desc", author, thumb, number, volYear, iapid, price, priceChapter, freeChapter, isfree, isOver, recommend, publish, point, pointNumber, commentCount, pubTime, createtime) VALUES (300, 1, '漫画月刊2024年第1期', '每月一期的漫画杂志', '编辑部', 'mag1.png', 12, 1, 'com.example.mag.300', 6, 0, 0, FALSE, FALSE, TRUE, TRUE, 6, 1, 0, '2024-03-01 10:00:00', '2024-03-01 10:00:00');
INSERT INTO "Column" (id, title, publish) VALUES (300, '封面故事', TRUE);
INSERT INTO Chapter (id, articleId, columnId, menuId, title, author, vol, countPage, publish) VALUES (300, 300, 300, 1, '封面故事', '编辑部', 1, 2, TRUE);
INSERT INTO Detail (id, articleId, chapterId, menuId, title, thumb, imgWidth, imgHeight, "index", isfree, publish, point, pointNumber) VALUES (300, 300, 300, 1, '第1页', 'page1.png', 64, 96, 0, FALSE, TRUE, 7, 1);
INSERT INTO Detail (id, articleId, chapterId, menuId, title, thumb, imgWidth, imgHeight, "index", isfree, publish) VALUES (301, 300, 300, 1, '第2页', 'page2.png', 64, 96, 1, FALSE, TRUE);
INSERT INTO View (id, articleId, chapterId, detailId, orderBy) VALUES (300, 300, 300, 300, 1);
INSERT INTO View (id, articleId, chapterId, detailId, orderBy) VALUES (301, 300, 300, 301, 0);
INSERT INTO Frame (id, level, articleId, musicId) VALUES (300, 1, 300, 300);
INSERT INTO Frame (id, level, articleId, chapterId, detailId, viewId, soundId) VALUES (301, 4, 300, 300, 300, 300, 301);
INSERT INTO FrameView (id, articleId, chapterId, mediaId) VALUES (300, 300, 300, 300);
-- The magazine home page of app 1 (menu 4, LinkTag type 12): two published contents and one not published.
INSERT INTO Detail (id, articleId, menuId, title, author, "desc", thumb, "index", isfree, publish, commentCount, pubTime) VALUES (302, 300, 4, '本期热点', '记者甲', '<p>第一段</p><p>第二段</p>', 'page3.png', 0, TRUE, TRUE, 0, '2024-03-02 10:00:00');
INSERT INTO Detail (id, articleId, menuId, title, author, "desc", thumb, "index", isfree, publish, commentCount, pubTime) VALUES (303, 300, 4, '往期回顾', '记者乙', '<p>回顾</p>', 'page3.png', 0, TRUE, TRUE, 0, '2024-02-02 10:00:00');
INSERT INTO Detail (id, articleId, menuId, title, author, "desc", thumb, "index", isfree, publish, commentCount, pubTime) VALUES (304, 300, 4, '未发布的热点', '记者甲', '<p>草稿</p>', 'page3.png', 0, TRUE, FALSE, 0, '2024-03-03 10:00:00');
INSERT INTO LinkTag (id, type, appId, detailId) VALUES (300, 12, 1, 302);
INSERT INTO LinkTag (id, type, appId, detailId) VALUES (301, 12, 1, 303);
INSERT INTO LinkTag (id, type, appId, detailId) VALUES (302, 12, 1, 304);
-- Content categories (Tag type 3): 人物 with its child 明星, 生活, and one not published; page 300 is in 人物, content 302 in 明星 (LinkTag type 3).
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (300, 0, '人物', 3, TRUE, 2, 1);
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (301, 300, '明星', 3, TRUE, 1, 1);
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (302, 0, '生活', 3, TRUE, 1, 0);
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (303, 0, '停用', 3, FALSE, 3, 0);
INSERT INTO LinkTag (id, type, tagId, detailId) VALUES (303, 3, 300, 300);
INSERT INTO LinkTag (id, type, tagId, detailId) VALUES (304, 3, 301, 302);
-- Reader 301's point on article 300 and on page 300, two comments on page 300 and one not allowed, and a favourite of content 303.
INSERT INTO Point (id, type, articleId, userId, point) VALUES (300, 1, 300, 301, 6);
INSERT INTO Point (id, type, detailId, userId, point) VALUES (301, 3, 300, 301, 7);
INSERT INTO Comment (id, type, detailId, userId, username, "desc", status, createtime) VALUES (300, 3, 300, 301, 'magreader301', '这页好看', 0, '2024-03-06 10:00:00');
INSERT INTO Comment (id, type, detailId, userId, username, "desc", status, createtime) VALUES (301, 3, 300, 301, 'magreader301', '不允许的评论', 2, '2024-03-07 10:00:00');
INSERT INTO Comment (id, type, detailId, userId, username, "desc", status, createtime) VALUES (302, 3, 300, 301, 'magreader301', '画得真好', 0, '2024-03-08 10:00:00');
INSERT INTO Favorite (id, type, menuId, articleId, detailId, userId, username) VALUES (300, 3, 4, 300, 303, 301, 'magreader301');
-- A magazine and chapter of the 2D-code editions.
INSERT INTO D2Mag (id, title, intro, cover, "year", vol, volTotal, releaseTime, viewCount, createtime) VALUES (300, '二维码月刊', '扫码阅读的月刊', 'd2mag300.png', 2024, 1, 12, '2024-03-01 10:00:00', 10, '2024-02-20 10:00:00');
INSERT INTO D2Chapter (id, magId, title, intro, img, viewCount, createtime) VALUES (300, 300, '扫码第一章', '第一章的简介', 'd2chapter300.png', 5, '2024-02-21 10:00:00');
-- New rows get ids after the seeded ones.
ALTER TABLE VComicUserFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicVolumeFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapterFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicPagesFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Media ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicView ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicFrame ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicFrameView ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicUserPurchaseRecordsFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicCommentFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Article ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE "Column" ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Chapter ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Detail ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE View ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Frame ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE FrameView ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE LinkTag ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Tag ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Point ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Comment ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Favorite ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE D2Mag ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE D2Chapter ALTER COLUMN id RESTART WITH 1000;
