-- Seed data of comments, points, favourites, reading records and recommendations: ids 200-299, loaded after seed.sql. One statement a line.
-- Users of the user API stand-in: 200 writes in the tests, 201 has favourites and reading records.
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (200, 'fan200', '漫迷200', 0, 'secret200', 'fan200@example.com', 1);
INSERT INTO VComicUserFh (id, username, nickName, fhCoin, password, email, activateStatus) VALUES (201, 'fan201', '漫迷201', 0, 'secret201', 'fan201@example.com', 1);
-- Comments on comic 1 (type 0, status 1 published): three top-level ones, 203 answers 200; 204 waits for review, 205 is on comic 2.
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (200, 1, 2, 0, 0, 1, '好看', 1704067200);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (201, 1, 3, 0, 0, 1, '画风很棒', 1704153600);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (202, 1, 201, 0, 0, 1, '期待更新', 1704240000);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (203, 1, 3, 200, 0, 1, '同感', 1704326400);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (204, 1, 2, 0, 0, 0, '待审核', 1704412800);
INSERT INTO VComicCommentFh (id, comicId, userId, quoteId, type, status, content, createTime) VALUES (205, 2, 2, 0, 0, 1, '推理精彩', 1704499200);
-- Comments on chapter 1 (method version 1, type 2): 202 was refused (status 2).
INSERT INTO Comment (id, type, chapterId, userId, username, "desc", status, createtime) VALUES (200, 2, 1, 2, 'reader02', '开头很精彩', 0, '2024-01-02 10:00:00');
INSERT INTO Comment (id, type, chapterId, userId, username, "desc", status, createtime) VALUES (201, 2, 1, 3, 'reader03', '画面不错', 0, '2024-01-03 10:00:00');
INSERT INTO Comment (id, type, chapterId, userId, username, "desc", status, createtime) VALUES (202, 2, 1, 2, 'reader02', '被拒绝的评论', 2, '2024-01-04 10:00:00');
-- The two scores of comic 1 (Article 1: point 8.5, pointNumber 2)
INSERT INTO Point (id, type, articleId, userId, point) VALUES (200, 1, 1, 2, 8);
INSERT INTO Point (id, type, articleId, userId, point) VALUES (201, 1, 1, 3, 9);
-- User 201's favourites (createTime in unix seconds): comic 1 is the newer one
INSERT INTO VComicFavoriteFh (id, userId, comicId, createTime) VALUES (200, 201, 1, 1706745600);
INSERT INTO VComicFavoriteFh (id, userId, comicId, createTime) VALUES (201, 201, 2, 1704067200);
-- Comic 200, whose copyright (1) is listed in copyrightids, with two chapters; comic 201's copyright (9) is not.
INSERT INTO VComicComicsFh (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, hitCount, commentCount, recommendCount) VALUES (200, 0, '星之旅人外传', '旅人的另一段旅程', 'comic1.png', '2024-06-01 10:00:00', '2024-06-01 10:00:00', 0, 0, 2, 0, 0, 0);
INSERT INTO VComicComicsFh (id, type, name, intro, cover, createtime, updatetime, chargeable, price, chapterCount, hitCount, commentCount, recommendCount) VALUES (201, 0, '海外版', '别家版权的漫画', 'comic2.png', '2024-06-01 10:00:00', '2024-06-01 10:00:00', 0, 0, 1, 0, 0, 0);
INSERT INTO VComicCreationFh (comicId, checkStatus, shieldStatus, deleteStatus, priceMode) VALUES (200, 1, 0, 0, 1);
INSERT INTO VComicCreationFh (comicId, checkStatus, shieldStatus, deleteStatus, priceMode) VALUES (201, 1, 0, 0, 1);
INSERT INTO VComicLinkCopyrightFh (comicId, copyrightId) VALUES (200, 1);
INSERT INTO VComicLinkCopyrightFh (comicId, copyrightId) VALUES (201, 9);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (200, 200, 1, 0, '外传第1话', 0, 1);
INSERT INTO VComicChapter (id, comicId, volumeId, type, name, position, pageCount) VALUES (201, 200, 1, 0, '外传第2话', 1, 1);
INSERT INTO VComicChapterFh (id, volumeId, type, name, position, pageCount) VALUES (200, 1, 0, '外传第1话', 0, 1);
INSERT INTO VComicChapterFh (id, volumeId, type, name, position, pageCount) VALUES (201, 1, 0, '外传第2话', 1, 1);
INSERT INTO VComicChapterFh (id, volumeId, type, name, position, pageCount) VALUES (202, 1, 0, '第1话', 0, 1);
-- User 201's reading records, one a comic: the chapter read last (createtime in unix seconds, plantform 0 android, 1 iphone)
INSERT INTO VComicUserViewComicsFh (id, uid, comicId, chapterId, createtime, plantform) VALUES (200, 201, 200, 201, 1704153600, 1);
INSERT INTO VComicUserViewComicsFh (id, uid, comicId, chapterId, createtime, plantform) VALUES (201, 201, 201, 202, 1704240000, 0);
-- New rows get ids after the seeded ones.
ALTER TABLE VComicUserFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicCommentFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Comment ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE Point ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicFavoriteFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicComicsFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapter ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicChapterFh ALTER COLUMN id RESTART WITH 1000;
ALTER TABLE VComicUserViewComicsFh ALTER COLUMN id RESTART WITH 1000;
