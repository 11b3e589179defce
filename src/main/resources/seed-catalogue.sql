-- Seed data of the comic catalogue and reading methods: ids 10-99, loaded after seed.sql. One statement a line.
-- An unpublished comic (10) with the theme of comic 1, and an unpublished magazine (11) with an issue in each of two volumes.
INSERT INTO VComicComics (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, titleLastChapter, hitCount, commentCount, recommendCount, favoriteCount, popularCount) VALUES (10, 0, '海港物语', '港口小镇的日常', 'comic1.png', '2024-05-01 10:00:00', '2024-06-01 10:00:00', FALSE, 0, 0, '', 0, 0, 900, 0, 0);
INSERT INTO VComicComics (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, titleLastChapter, hitCount, commentCount, recommendCount, favoriteCount, popularCount) VALUES (11, 1, '漫画周刊', '每周一期的漫画杂志', 'mag1.png', '2024-05-01 10:00:00', '2024-06-01 10:00:00', TRUE, 2, 2, '第2期', 0, 0, 900, 0, 0);
INSERT INTO VComicPlus (comicId, publish, "check", priceType, freeChapter, chapterCount, iapid, shotIntro, pubTime) VALUES (10, 0, 1, 0, 0, 0, 'com.example.comic.10', '', '2024-05-02 10:00:00');
INSERT INTO VComicPlus (comicId, publish, "check", priceType, freeChapter, chapterCount, iapid, shotIntro, pubTime) VALUES (11, 0, 1, 0, 1, 2, 'com.example.mag.11', '', '2024-05-02 10:00:00');
INSERT INTO VComicCreation (comicId, userId, category, theme, form, taste, readingOrder, creativeProcess) VALUES (10, 1, 1, 3, 2, 1, 0, 0);
-- Years of issues: comic 2's is published, comic 4's is not.
INSERT INTO VComicIssue (comicId, magazineId, "year", issueNumber, totalIssueNumber, issueDate, status) VALUES (2, 2, 2024, 1, 1, '2024-06-01 10:00:00', 1);
INSERT INTO VComicIssue (comicId, magazineId, "year", issueNumber, totalIssueNumber, issueDate, status) VALUES (4, 4, 1999, 1, 1, '1999-06-01 10:00:00', 1);
INSERT INTO VComicVolume (id, position) VALUES (11, 0);
INSERT INTO VComicVolume (id, position) VALUES (12, 1);
-- A third chapter of comic 2, paid and not yet checked.
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (12, 2, 1, 0, '第3话', 2, 0);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (13, 11, 11, 1, '第1期', 0, 0);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (14, 11, 12, 1, '第2期', 0, 0);
INSERT INTO VComicCreationChapter (chapterId, chargeable, price, checkStatus, shieldStatus, deleteStatus) VALUES (12, TRUE, 150, 1, 0, 0);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (12, 1, 1, 0);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (13, 1, 1, 1);
INSERT INTO VComicChapterPlus (chapterId, shotStatus, copyStatus, "check") VALUES (14, 1, 1, 1);
-- Shots of comic 1: two on page 1 (11 read first), an animated one on page 3.
INSERT INTO VComicView (id, comicId, chapterId, pageId, orderBy, isGif, imgGif, x, y, w, h) VALUES (10, 1, 1, 1, 1, 0, NULL, 0, 48, 64, 48);
INSERT INTO VComicView (id, comicId, chapterId, pageId, orderBy, isGif, imgGif, x, y, w, h) VALUES (11, 1, 1, 1, 0, 0, NULL, 0, 0, 64, 48);
INSERT INTO VComicView (id, comicId, chapterId, pageId, orderBy, isGif, imgGif, x, y, w, h) VALUES (12, 1, 2, 3, 0, 1, 'shot12.gif', 0, 0, 64, 96);
INSERT INTO Media (id, type, title, fileName, fileSrc, size) VALUES (10, 2, '春之歌', 'spring.mp3', 'spring.mp3', 1000);
INSERT INTO Media (id, type, title, fileName, fileSrc, size) VALUES (11, 1, '铃声', 'ding.mp3', 'ding.mp3', 200);
-- Frames of comic 1: music for the comic, a white background for chapter 2, an effect on page 1, a sound on shot 10.
INSERT INTO VComicFrame (id, level, comicId, chapterId, pageId, viewId, musicId, bgColor) VALUES (10, 1, 1, NULL, NULL, NULL, 10, 0);
INSERT INTO VComicFrame (id, level, comicId, chapterId, pageId, viewId, bgColor) VALUES (11, 2, 1, 2, NULL, NULL, 1);
INSERT INTO VComicFrame (id, level, comicId, chapterId, pageId, viewId, effectId) VALUES (12, 3, 1, 1, 1, NULL, 5);
INSERT INTO VComicFrame (id, level, comicId, chapterId, pageId, viewId, soundId) VALUES (13, 4, 1, 1, 1, 10, 11);
INSERT INTO VComicFrameView (id, level, comicId, chapterId, mediaId) VALUES (10, 2, 1, 1, 10);
-- Comic 10 as the legacy tables (method version 1) hold it: chapter 11 is not published.
INSERT INTO Article (id, menuId, title, "desc", author, thumb, number, price, priceChapter, freeChapter, isfree, isOver, recommend, publish, point, pointNumber, commentCount, pubTime, createtime) VALUES (10, 2, '海港物语', '港口小镇的日常', '青木', 'comic1.png', 1, 3, 1, 1, FALSE, FALSE, FALSE, TRUE, 0, 0, 0, '2024-05-01 10:00:00', '2024-05-01 10:00:00');
-- The version 1 chapter list reads the chapters beside the columns, so there must be one.
INSERT INTO "Column" (id, title, publish) VALUES (10, '连载', TRUE);
INSERT INTO Chapter (id, articleId, menuId, title, author, vol, countPage, publish) VALUES (10, 10, 2, '第1话', '青木', 1, 2, TRUE);
INSERT INTO Chapter (id, articleId, menuId, title, author, vol, countPage, publish) VALUES (11, 10, 2, '未发布的一话', '青木', 2, 1, FALSE);
INSERT INTO Detail (id, articleId, chapterId, menuId, title, thumb, imgWidth, imgHeight, "index", isfree, publish) VALUES (10, 10, 10, 2, '1', 'page1.png', 64, 96, 0, TRUE, TRUE);
INSERT INTO Detail (id, articleId, chapterId, menuId, title, thumb, imgWidth, imgHeight, "index", isfree, publish) VALUES (11, 10, 10, 2, '2', 'page2.png', 64, 96, 1, TRUE, TRUE);
INSERT INTO Detail (id, articleId, chapterId, menuId, title, thumb, imgWidth, imgHeight, "index", isfree, publish) VALUES (12, 10, 11, 2, '1', 'page3.png', 64, 96, 0, TRUE, TRUE);
INSERT INTO View (id, articleId, chapterId, detailId, orderBy, x, y, w, h) VALUES (10, 10, 10, 10, 0, 0, 0, 64, 48);
INSERT INTO Frame (id, level, articleId, chapterId, detailId, viewId, musicId) VALUES (10, 1, 10, NULL, NULL, NULL, 10);
INSERT INTO Frame (id, level, articleId, chapterId, detailId, viewId, soundId) VALUES (11, 4, 10, 10, 10, 10, 11);
INSERT INTO FrameView (id, articleId, chapterId, mediaId) VALUES (10, 10, 10, 11);
-- Categories (method version 1): the unpublished one is left out.
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (10, 0, '热血', 1, TRUE, 1, 3);
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (11, 0, '恋爱', 1, TRUE, 2, 5);
INSERT INTO Tag (id, parentId, name, type, publish, "index", count) VALUES (12, 0, '停用', 1, FALSE, 3, 0);
-- Package requests of platform 7 (one built already) and platform 8.
INSERT INTO ComicPackage (id, comicId, platformId, status) VALUES (10, 1, 7, 0);
INSERT INTO ComicPackage (id, comicId, platformId, status) VALUES (11, 2, 7, 1);
INSERT INTO ComicPackage (id, comicId, platformId, status) VALUES (12, 2, 8, 0);
-- Specials of kind 7 (the newer with its page) and of kind 8.
INSERT INTO VComicSpecial (id, name, banner, kind, publishtime) VALUES (10, '夏日专题', 'special1.png', 7, '2024-06-01 10:00:00');
INSERT INTO VComicSpecial (id, name, banner, kind, publishtime) VALUES (11, '冬日专题', 'special1.png', 7, '2024-01-01 10:00:00');
INSERT INTO VComicSpecial (id, name, banner, kind, publishtime) VALUES (12, '开学活动', 'special1.png', 8, '2024-03-01 10:00:00');
INSERT INTO VComicSpecialPlus (specialId, kind, title, intro, img, img2, linkUrl, createtime) VALUES (10, 7, '夏日专题', '清凉的夏天', 'special1.png', 'special1.png', 'http://localhost:8080/mobilecms/special/10', '2024-06-01 10:00:00');
-- New rows get ids after the seeded ones.
ALTER TABLE VComicComics ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicVolume ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapter ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicView ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Media ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicFrame ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicFrameView ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Article ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Chapter ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE "Column" ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Detail ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE View ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Frame ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE FrameView ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Tag ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE ComicPackage ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicSpecial ALTER COLUMN id RESTART WITH 1000;
